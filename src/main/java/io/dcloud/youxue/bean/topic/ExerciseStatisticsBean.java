/*
 * Holds a code, a msg and a data object with two ints, valid_count and total.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 做题统计：有效练习题数与总练习量。
 */
public class ExerciseStatisticsBean {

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
         * Nothing here links valid_count to total. The reader computes any ratio, for example 30
         * of 120 giving 25%, and must guard against a total of 0 to avoid dividing by zero.
         */
        private int valid_count;
        private int total;

        public int getValid_count() {
            return valid_count;
        }

        public void setValid_count(int valid_count) {
            this.valid_count = valid_count;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
