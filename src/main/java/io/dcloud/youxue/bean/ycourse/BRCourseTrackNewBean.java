/*
 * Paged reply for the learning track. Its data wraps a single list of ListBean records, each with
 * record, course and subject names, a year, an is_live flag, a study duration and a last-study
 * time. BRTackBean holds lists of these same ListBean objects as its groups.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 学习轨迹（lecturen_notes/route_v2，分页）。
 */
public class BRCourseTrackNewBean {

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
         * DataBean holds nothing but this list. Unlike YRecodeBean there is no total field here,
         * so any count has to come from the list itself, which is null until set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String record_name;
            private String course_name;
            private String subject_name;
            /**
             * The year as a plain int, 0 if unset.
             */
            private int years;
            /**
             * A raw int flag that this class does not interpret.
             */
            private int is_live;
            // 本次学习时长（秒）
            private int total_time;
            // 最后学习时间（秒）
            private int last_learn_at;

            public String getRecord_name() {
                return record_name;
            }

            public void setRecord_name(String record_name) {
                this.record_name = record_name;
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

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public int getIs_live() {
                return is_live;
            }

            public void setIs_live(int is_live) {
                this.is_live = is_live;
            }

            /**
             * A duration in seconds. For display, 3725 becomes 1 h 2 min 5 s, since 3725 / 3600 =
             * 1 with remainder 125, and 125 / 60 = 2 with remainder 5.
             */
            public int getTotal_time() {
                return total_time;
            }

            public void setTotal_time(int total_time) {
                this.total_time = total_time;
            }

            /**
             * An int count of seconds. To turn it into milliseconds, widen it to long first:
             * 1,700,000,000 × 1000 is far beyond the int maximum of 2,147,483,647 and would
             * overflow.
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
