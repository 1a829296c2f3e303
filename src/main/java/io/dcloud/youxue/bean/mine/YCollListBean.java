/*
 * Wraps a reply of a code, a msg and a list of entries. Each entry pairs a kc_id with a type, a
 * url, a name, a time value and a sid. The class stores and returns what it is given and derives
 * nothing.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 收藏课程下的课次列表（collect_course/co_list）。
 */
public class YCollListBean {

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

    /**
     * Int fields default to 0 and strings to null when they are not set, so a 0 kc_id or coll_sid
     * looks the same as a missing one.
     */
    public static class DataBean {

        private int type;
        private int kc_id;
        private String coll_url;
        private String coll_name;
        /**
         * Kept as a plain int with no unit conversion, so the reader formats it for display.
         */
        private int coll_lecture_at;
        private int coll_sid;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getKc_id() {
            return kc_id;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public String getColl_url() {
            return coll_url;
        }

        public void setColl_url(String coll_url) {
            this.coll_url = coll_url;
        }

        public String getColl_name() {
            return coll_name;
        }

        public void setColl_name(String coll_name) {
            this.coll_name = coll_name;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public void setColl_lecture_at(int coll_lecture_at) {
            this.coll_lecture_at = coll_lecture_at;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public void setColl_sid(int coll_sid) {
            this.coll_sid = coll_sid;
        }
    }
}
