/*
 * Models the replay-list reply for a course: a code, a message and data.list of lessons. Each
 * lesson has an id, title, video_id and teacher, timing and progress fields, a year, subject and
 * course ids, platform and status codes, a description link and a collected flag. It also holds
 * play_name, play_instructor, play_duration and a rect list of lecture_at/total_at pairs read by
 * an older adapter, so one ListBean serves both list formats.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 课程的课次（回放）列表（live_stream/replay_list）。
 */
public class YCourseTabBean {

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

            private int id;
            private String title;
            /**
             * Kept as a String even though other ids here are ints.
             */
            private String video_id;
            private String teacher;
            // 时长、已看到的位置（秒）
            private int duration;
            /**
             * Same unit as duration. For example, watching_at 900 of duration 3600 is a quarter,
             * where watched_percent would read 25 if the server keeps the two in step.
             */
            private int watching_at;
            /**
             * Sent by the server and not recomputed here, so it can disagree with watching_at /
             * duration.
             */
            private int watched_percent;
            /**
             * years, subject_id and course_id are ints and read 0 when absent.
             */
            private int years;
            private int subject_id;
            private int course_id;
            // 2 为不在点播平台
            private int platform;
            // 2 为回放生成中
            private int status;
            private String describe_url;
            /**
             * A boolean, unlike the int flags on other beans such as is_mark; a missing value
             * reads false.
             */
            private boolean is_coll;
            // 旧版回放列表（YPlaybackCourseListAdapter）所读的字段
            private String play_name;
            private String play_instructor;
            /**
             * An int, while total_at in RectBean is a String, so comparing the two needs parsing
             * first.
             */
            private int play_duration;
            /**
             * Null if absent; each entry pairs an int lecture_at with a String total_at.
             */
            private List<RectBean> rect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getWatching_at() {
                return watching_at;
            }

            public void setWatching_at(int watching_at) {
                this.watching_at = watching_at;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public void setWatched_percent(int watched_percent) {
                this.watched_percent = watched_percent;
            }

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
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

            /**
             * Only 2 has a noted meaning; an absent field reads 0.
             */
            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            /**
             * Only 2 has a noted meaning; an absent field reads 0, which is not that state.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDescribe_url() {
                return describe_url;
            }

            public void setDescribe_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public boolean getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(boolean is_coll) {
                this.is_coll = is_coll;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            public static class RectBean {

                private int lecture_at;
                /**
                 * A String although lecture_at beside it is an int, so parse it before any
                 * arithmetic. For example, Integer.parseInt("1800") - 600 gives 1200, while a null
                 * or non-numeric value throws NumberFormatException.
                 */
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
