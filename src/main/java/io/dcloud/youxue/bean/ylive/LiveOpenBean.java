/*
 * Holds one reply whose data is read straight off getData() as a list of ListBean, with no
 * wrapping object in between, and code and msg beside it. Each ListBean carries one class's ids,
 * names, start and end times, length and is_live state.
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * Reply of live_stream/public_live: the open classes (data is a list).
 */
public class LiveOpenBean {

    private int code;
    private String msg;
    /**
     * Stays null until set, which differs from an empty list, so check it before looping.
     */
    private List<ListBean> data;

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

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * One open class. start_at/end_at are epoch seconds, duration in seconds; is_live 0 on air,
     * 1 coming, 2 replay being made, 3 replay ready (video_id).
     */
    public static class ListBean {

        private int id;
        private int course_id;
        private int subject_id;
        private String course_name;
        private String subject_name;
        private String video_name;
        /**
         * A String that stays null when unset; the class note ties it to is_live 3, so for other
         * states expect it to be null.
         */
        private String video_id;
        private String teacher_name;
        private String client_url;
        /**
         * Epoch seconds held in an int, capped at 2147483647; turn them into milliseconds with a
         * long multiply, e.g. 1600000000 * 1000L = 1600000000000, because the same multiply in int
         * arithmetic overflows.
         */
        private int start_at;
        private int end_at;
        /**
         * An unset is_live stays 0, and 0 reads as on air, so a reply that lacks the key looks
         * live; values outside 0 to 3 have no stated meaning.
         */
        private int is_live;
        /**
         * Seconds, e.g. 5400 is 90 minutes; it is a field of its own, and nothing here makes it
         * equal end_at minus start_at.
         */
        private int duration;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getClient_url() {
            return client_url;
        }

        public void setClient_url(String client_url) {
            this.client_url = client_url;
        }

        public int getStart_at() {
            return start_at;
        }

        public void setStart_at(int start_at) {
            this.start_at = start_at;
        }

        public int getEnd_at() {
            return end_at;
        }

        public void setEnd_at(int end_at) {
            this.end_at = end_at;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
