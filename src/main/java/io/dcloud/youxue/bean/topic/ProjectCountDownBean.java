/*
 * Holds a code, a msg and a list of entries, each a type_name with a remain_day count.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 项目考试倒计时：每条为一个考试名称与剩余天数。
 */
public class ProjectCountDownBean {

    private int code;
    private String msg;
    /**
     * Null until set, so check it before iterating.
     */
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

        private String type_name;
        /**
         * Whole days exactly as sent. A 0 or negative value is kept unchanged, so the reader
         * decides how to show a day that has arrived or passed.
         */
        private int remain_day;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getRemain_day() {
            return remain_day;
        }

        public void setRemain_day(int remain_day) {
            this.remain_day = remain_day;
        }
    }
}
