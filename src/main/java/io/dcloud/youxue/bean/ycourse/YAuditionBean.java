/*
 * Holds the subject tags for trial classes: a code, a message and a list of entries, each pairing
 * an int sid with a name.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 试听课的科目标签（trial_class/sid）。
 */
public class YAuditionBean {

    private int code;
    private String msg;
    /**
     * Null when never set, in which case there are no tags to show.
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

        /**
         * An int, so an entry without a sid reads 0.
         */
        private int sid;
        private String name;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
