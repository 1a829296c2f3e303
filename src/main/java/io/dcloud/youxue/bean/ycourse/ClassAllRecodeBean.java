/*
 * Dashboard reply. Its data gathers several int counters and durations, two rate values kept as
 * strings, and a lessons list of DataChild rows, each with a name, a done_rate string and a
 * seconds value. It has no logic: each getter returns its field unchanged.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 数据看板（statistics/data_panel）；lessons 以 JSON 传给直播记录列表页。
 */
public class ClassAllRecodeBean {

    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * A day count as an int, 0 when unset.
         */
        private int learn_day;
        // 以下时长单位为秒
        private int today_second;
        private int total_second;
        /**
         * A value in seconds, per the note above, so 5400 reads as 90 minutes (5400 / 60), or 1 h
         * 30 min.
         */
        private int live_valid_duration;
        private int live_back_count;
        /**
         * Kept as a string, so any percent sign or decimals arrive exactly as given. Parse it with
         * care before doing arithmetic on it.
         */
        private String live_done_rate;
        /**
         * A plain int count, 0 if unset.
         */
        private int estimate_count;
        /**
         * Like live_done_rate, this is a string and not a number.
         */
        private String estimate_done_rate;
        /**
         * Null until set, and getLessons returns the stored list itself rather than a copy.
         */
        private List<DataChild> lessons;

        public int getLearn_day() {
            return learn_day;
        }

        public void setLearn_day(int learn_day) {
            this.learn_day = learn_day;
        }

        public int getToday_second() {
            return today_second;
        }

        public void setToday_second(int today_second) {
            this.today_second = today_second;
        }

        public int getTotal_second() {
            return total_second;
        }

        public void setTotal_second(int total_second) {
            this.total_second = total_second;
        }

        public int getLive_valid_duration() {
            return live_valid_duration;
        }

        public void setLive_valid_duration(int live_valid_duration) {
            this.live_valid_duration = live_valid_duration;
        }

        public int getLive_back_count() {
            return live_back_count;
        }

        public void setLive_back_count(int live_back_count) {
            this.live_back_count = live_back_count;
        }

        public String getLive_done_rate() {
            return live_done_rate;
        }

        public void setLive_done_rate(String live_done_rate) {
            this.live_done_rate = live_done_rate;
        }

        public int getEstimate_count() {
            return estimate_count;
        }

        public void setEstimate_count(int estimate_count) {
            this.estimate_count = estimate_count;
        }

        public String getEstimate_done_rate() {
            return estimate_done_rate;
        }

        public void setEstimate_done_rate(String estimate_done_rate) {
            this.estimate_done_rate = estimate_done_rate;
        }

        public List<DataChild> getLessons() {
            return lessons;
        }

        public void setLessons(List<DataChild> lessons) {
            this.lessons = lessons;
        }

        public static class DataChild {

            private String name;
            /**
             * A rate kept as a string, like the rate fields above.
             */
            private String done_rate;
            /**
             * The seconds spent on this lesson, so 125 shows as 2 min 5 s (125 / 60 = 2, 125 % 60
             * = 5).
             */
            private int seconds;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDone_rate() {
                return done_rate;
            }

            public void setDone_rate(String done_rate) {
                this.done_rate = done_rate;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }
        }
    }
}
