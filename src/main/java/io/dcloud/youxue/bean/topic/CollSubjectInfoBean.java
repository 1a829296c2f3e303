/*
 * Wraps a code, a msg and a data object whose only field is tq_id.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 收藏的某套题的信息：tq_id。code -5 为登录失效。
 */
public class CollSubjectInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Check code before reading data, because if data is null then getData().getTq_id() throws.
     */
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
         * Reads 0 when it was never set.
         */
        private int tq_id;

        public int getTq_id() {
            return tq_id;
        }

        public void setTq_id(int tq_id) {
            this.tq_id = tq_id;
        }
    }
}
