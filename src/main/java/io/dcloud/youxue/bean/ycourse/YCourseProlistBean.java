/*
 * Models the purchased-project list reply: a code, a message and a list of projects. Each project
 * has an id, a name, exam_at as a String and its subjects, each with s_id, s_name and s_pid. The
 * project and subject classes implement Serializable, so a project can be written out together
 * with its subject list; the outer reply class does not.
 */
package io.dcloud.youxue.bean.ycourse;

import java.io.Serializable;
import java.util.List;

/**
 * 已购课程项目列表（person/c_list）：data 为项目，各带其科目。DataBean 可序列化，在项目选择页之间作 Intent 传递。
 */
public class YCourseProlistBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Neither serializable class declares serialVersionUID, so the JVM computes one from the class
     * shape. Adding or removing a field changes it, and copies written before the change can no
     * longer be read back.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * A String here but an int in YProjectBean, so values moved between the two project beans
         * need converting.
         */
        private String exam_at;
        /**
         * Java serialization succeeds only if both the list implementation and its elements are
         * serializable; SubjectListBean is.
         */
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

        public String getExam_at() {
            return exam_at;
        }

        public void setExam_at(String exam_at) {
            this.exam_at = exam_at;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        /**
         * Static nested, so a serialized subject carries no hidden reference to an enclosing
         * project.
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
