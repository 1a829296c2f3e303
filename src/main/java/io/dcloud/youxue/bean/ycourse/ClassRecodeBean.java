/*
 * Calendar reply nested three deep. Its data (Datas) holds month_list; each Data entry pairs a
 * date string with a DataChild; and each DataChild keeps a duration plus the day's first and last
 * study times. All three time values are long.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 学习日历（statistics/calendar）：当月每天的学习情况。
 */
public class ClassRecodeBean {

    private int code;
    private String msg;
    private Datas data;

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

    public Datas getData() {
        return data;
    }

    public void setData(Datas data) {
        this.data = data;
    }

    public static class Datas {

        /**
         * The day entries. Nothing here sorts them or checks for gaps or duplicate dates.
         */
        private List<Data> month_list;

        public List<Data> getMonth_list() {
            return month_list;
        }

        public void setMonth_list(List<Data> month_list) {
            this.month_list = month_list;
        }

        // 某一天：date 为日期（yyyy-MM-dd），data 为当天的学习时长与起止时间
        public static class Data {

            private String date;
            /**
             * Per-day detail that may be null, so check it before reading duration.
             */
            private DataChild data;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public DataChild getData() {
                return data;
            }

            public void setData(DataChild data) {
                this.data = data;
            }
        }

        public static class DataChild {

            // 学习时长（秒）
            private long duration;
            // 当天最早、最晚学习时间（秒）
            private long today_start_at;
            /**
             * A long, so multiplying by 1000 for milliseconds cannot overflow. End minus start
             * gives the span between the first and last study, for example 36000 − 28800 = 7200 s,
             * or two hours; nothing here ties that span to duration.
             */
            private long today_end_at;

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public long getToday_start_at() {
                return today_start_at;
            }

            public void setToday_start_at(long today_start_at) {
                this.today_start_at = today_start_at;
            }

            public long getToday_end_at() {
                return today_end_at;
            }

            public void setToday_end_at(long today_end_at) {
                this.today_end_at = today_end_at;
            }
        }
    }
}
