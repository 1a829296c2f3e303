/*
 * Holds a code, a msg and a list of subjects, each a pair of subject_id and subject_name. It
 * stores values and checks none of them.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 收藏的专题（按科目）。
 */
public class YTopicColl {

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

        /**
         * Reads 0 both when it was never set and when it is an explicit 0.
         */
        private int subject_id;
        private String subject_name;

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }
    }
}
