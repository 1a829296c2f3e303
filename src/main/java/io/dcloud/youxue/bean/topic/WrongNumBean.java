/*
 * Holds a code, a msg and a data object with two strings, total and day.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 错题数：全部与今日（直接显示为文字）。
 */
public class WrongNumBean {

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
         * Stored as strings, not ints, so they go to the screen as sent. Any arithmetic on them
         * needs parsing plus a guard for null or non-numeric text.
         */
        private String total;
        private String day;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
