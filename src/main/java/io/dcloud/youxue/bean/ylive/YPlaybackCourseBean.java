/*
 * Holds one older reply in two levels: data is a list of subjects, and each subject's list holds
 * its courses as CitemsBean. Reading a course means walking data, then each subject's getList().
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * Older replay-course reply: per subject, its courses (list) with their lesson counts.
 */
public class YPlaybackCourseBean {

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

    public static class DataBean {

        private String subject_name;
        /**
         * Stays null until set; a subject whose list is empty still has its name, so it can be
         * present with no courses under it.
         */
        private List<CitemsBean> list;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public List<CitemsBean> getList() {
            return list;
        }

        public void setList(List<CitemsBean> list) {
            this.list = list;
        }

        /**
         * teacher is a comma-separated list of names.
         */
        public static class CitemsBean {

            /**
             * An int that reads 0 when unset; the same key name appears in the items of the newer
             * replies.
             */
            private int course_id;
            private String course_name;
            private int year;
            /**
             * An int that reads 0 when unset, so a course with no lessons and a missing key look
             * the same.
             */
            private int course_count;
            /**
             * Split it with teacher.split(","), e.g. "A,B" gives two names. Check for null first.
             * "" gives one empty name, not none, and spaces after commas stay unless trimmed.
             */
            private String teacher;

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getCourse_count() {
                return course_count;
            }

            public void setCourse_count(int course_count) {
                this.course_count = course_count;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }
        }
    }
}
