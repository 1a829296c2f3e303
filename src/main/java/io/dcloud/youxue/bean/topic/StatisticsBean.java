/*
 * Carries both status fields, code and err, plus a data object with three counts: all, doX and
 * err. The only Gson annotation in the class is on doX; every other field uses its own name as its
 * key.
 */
package io.dcloud.youxue.bean.topic;

import com.google.gson.annotations.SerializedName;

/**
 * 做题统计：总题数、已做、做错。
 */
public class StatisticsBean {

    private int code;
    private String msg;
    // 旧版接口的返回码，0 为成功
    private int err;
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

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Questions not yet done are all minus doX, for example 200 - 150 = 50. Nothing here
         * checks that doX stays within all.
         */
        private int all;
        // JSON 键为 "do"（Java 关键字）
        @SerializedName("do")
        private int doX;
        /**
         * This err inside data is the count of wrong answers. It is a different field from the
         * status err on the outer class, even though the two share a name.
         */
        private int err;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getDoX() {
            return doX;
        }

        public void setDoX(int doX) {
            this.doX = doX;
        }

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }
    }
}
