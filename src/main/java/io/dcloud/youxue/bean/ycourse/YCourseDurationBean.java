/*
 * Holds a study-time reply: a code, a message and a data object with three int counters, a streak
 * and two second totals.
 */
package io.dcloud.youxue.bean.ycourse;

/**
 * 学习时长（statistics/learn_hour）：连续天数、累计与今日秒数。
 */
public class YCourseDurationBean {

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
         * Counts days, unlike the two *_second fields beside it, so it must not be formatted as a
         * duration.
         */
        private int continue_duration;
        /**
         * Both second fields are plain ints. Formatting is left to the caller: 3725 / 3600 gives 1
         * h, the remainder 125 / 60 gives 2 min, and 5 s are left over.
         */
        private int total_second;
        private int today_second;

        public int getContinue_duration() {
            return continue_duration;
        }

        public void setContinue_duration(int continue_duration) {
            this.continue_duration = continue_duration;
        }

        public int getTotal_second() {
            return total_second;
        }

        public void setTotal_second(int total_second) {
            this.total_second = total_second;
        }

        public int getToday_second() {
            return today_second;
        }

        public void setToday_second(int today_second) {
            this.today_second = today_second;
        }
    }
}
