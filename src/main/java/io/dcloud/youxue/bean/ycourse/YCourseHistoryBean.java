/*
 * Models the listening-history reply: a code, a message and data.list of entries. Each entry
 * records one watched lesson, with its project, subject and course ids and names, year, record
 * name and id, progress fields, a live state and a last-study time. YRecodeHistory holds lists of
 * these same entries under a title, and last_learn_at is the value used to split them into groups.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 听课历史（lecturen_notes/history_v2）。
 */
public class YCourseHistoryBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no list; data itself may also be null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id identifies the history entry itself, separate from course_id, which names the
             * course the lesson belongs to.
             */
            private int id;
            /**
             * project_id, subject_id and course_id locate the lesson; a missing id reads 0.
             */
            private int project_id;
            private int subject_id;
            private int course_id;
            private String subject_name;
            private String course_name;
            /**
             * Year as an int; 0 when absent.
             */
            private int years;
            private String record_name;
            // 点播视频 id
            private String record_url;
            // 已看到的位置、总时长（秒）
            private int record_lecture_at;
            /**
             * Same unit as record_lecture_at, so the time remaining is total_time -
             * record_lecture_at; for example, 1800 - 600 leaves 1200 seconds.
             */
            private int total_time;
            /**
             * Delivered separately, not derived here. With 600 of 1800 seconds watched, a
             * consistent value would be 33, but nothing in this class enforces that.
             */
            private int watched_percent;
            // 1 直播, 2 回放生成中, 3 回放
            private int is_live;
            // 最后学习时间（秒），供按日期分组
            private int last_learn_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProject_id() {
                return project_id;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public String getRecord_name() {
                return record_name;
            }

            public void setRecord_name(String record_name) {
                this.record_name = record_name;
            }

            public String getRecord_url() {
                return record_url;
            }

            public void setRecord_url(String record_url) {
                this.record_url = record_url;
            }

            public int getRecord_lecture_at() {
                return record_lecture_at;
            }

            public void setRecord_lecture_at(int record_lecture_at) {
                this.record_lecture_at = record_lecture_at;
            }

            public int getTotal_time() {
                return total_time;
            }

            public void setTotal_time(int total_time) {
                this.total_time = total_time;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public void setWatched_percent(int watched_percent) {
                this.watched_percent = watched_percent;
            }

            /**
             * Three states are listed and none of them is 0, so a missing field reads 0 and
             * matches none.
             */
            public int getIs_live() {
                return is_live;
            }

            public void setIs_live(int is_live) {
                this.is_live = is_live;
            }

            /**
             * Seconds held as an int. To build millisecond values, multiply as a long first, as in
             * last_learn_at * 1000L, because an int times 1000 overflows above about 2.1 million.
             */
            public int getLast_learn_at() {
                return last_learn_at;
            }

            public void setLast_learn_at(int last_learn_at) {
                this.last_learn_at = last_learn_at;
            }
        }
    }
}
