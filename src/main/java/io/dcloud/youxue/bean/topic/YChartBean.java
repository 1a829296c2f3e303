/*
 * Chart reply made of a code, a message and a list of points, each a date string with an int
 * count.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 做题数柱状图：每条为一个日期（"yyyy-MM-dd" 等）与题数。
 */
public class YChartBean {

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

        /**
         * Kept as a plain string, and nothing here parses or checks its format.
         */
        private String date;
        /**
         * The question count for that date, which reads 0 when unset.
         */
        private int count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
