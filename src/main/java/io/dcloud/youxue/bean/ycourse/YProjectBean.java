/*
 * Models a purchased-projects reply that reports status through err instead of code and carries no
 * message. data holds fist_topic and tproj_list, a list of projects, each with an id, a name, an
 * int exam_at and subjects made of s_id, s_name and s_pid. Projects and subjects are Serializable,
 * so they can be written out as one object graph; the reply and DataBean are not.
 */
package io.dcloud.youxue.bean.ycourse;

import java.io.Serializable;
import java.util.List;

/**
 * 学员已购项目（err 为 0 时成功）：data.tproj_list 为项目及其科目，fist_topic 为首次做题标记。
 */
public class YProjectBean {

    /**
     * Status number only; this bean offers no error text alongside it.
     */
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int flag; an absent field reads 0, so 0 and missing look the same.
         */
        private int fist_topic;
        private List<TprojListBean> tproj_list;

        public int getFist_topic() {
            return fist_topic;
        }

        public void setFist_topic(int fist_topic) {
            this.fist_topic = fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public void setTproj_list(List<TprojListBean> tproj_list) {
            this.tproj_list = tproj_list;
        }

        /**
         * Serializable without a serialVersionUID, so the id is derived from the class shape and
         * changes whenever its fields change.
         */
        public static class TprojListBean implements Serializable {

            private int id;
            private String name;
            /**
             * An int, whereas YCourseProlistBean keeps exam_at as a String, so values copied
             * between them need conversion, such as String.valueOf(exam_at).
             */
            private int exam_at;
            private List<SubjectListBean> subject_list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getExam_at() {
                return exam_at;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * Static nested, so serializing a subject does not pull in the enclosing project.
             */
            public static class SubjectListBean implements Serializable {

                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public void setS_id(int s_id) {
                    this.s_id = s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public void setS_name(String s_name) {
                    this.s_name = s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }

                public void setS_pid(int s_pid) {
                    this.s_pid = s_pid;
                }
            }
        }
    }
}
