/*
 * Holds one reply whose data is a plain list of DataBean courses, with code and msg beside it.
 * Each course pairs an int id with its name, year, counts and teacher.
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * Reply of live_stream_v2/get_course: the replay courses of a subject.
 */
public class PlaybackCourseSubjectChildBean {

    private int code;
    private String msg;
    /**
     * Stays null until set, which differs from an empty list, so check it before looping.
     */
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

        private int course_id;
        private String course_name;
        /**
         * Ints default to 0 when unset, so a year of 0 shows that the field was not filled or was
         * sent as 0.
         */
        private int year;
        /**
         * An int code whose meanings are not given here; compare it only with values that the
         * reply defines.
         */
        private int live_type;
        /**
         * Like every int here, it reads 0 when unset, so 0 cannot tell a course with no classes
         * from a missing key.
         */
        private int class_count;
        /**
         * A single String here, unlike YPlaybackCourseBean, whose teacher holds a comma-separated
         * list.
         */
        private String teacher_name;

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

        public int getLive_type() {
            return live_type;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public int getClass_count() {
            return class_count;
        }

        public void setClass_count(int class_count) {
            this.class_count = class_count;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
