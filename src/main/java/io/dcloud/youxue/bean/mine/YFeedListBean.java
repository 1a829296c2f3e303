/*
 * Holds a code, a msg and a list of feedback entries. Each entry has content text, a time in
 * seconds, a type string and a list of image urls. Nothing is parsed here: the type string stays
 * unsplit and the time stays as raw seconds.
 */
package io.dcloud.youxue.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈列表。
 */
public class YFeedListBean {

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

        private String content;
        // 反馈时间（秒）
        private int at;
        // 反馈类型，逗号分隔
        private String type;
        // 图片地址；ArrayList，整表放进 Intent
        private ArrayList<String> urls;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        /**
         * Returns the raw text, so a value such as "a,b" must be split by the caller to get two
         * types.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it show
         * up in this entry.
         */
        public ArrayList<String> getUrls() {
            return urls;
        }

        public void setUrls(ArrayList<String> urls) {
            this.urls = urls;
        }
    }
}
