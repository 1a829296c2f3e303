/*
 * Maps the handout reply to a code, a message and a list of ListBean items, each pairing a name
 * with a file url.
 */
package io.dcloud.youxue.bean;

import java.util.List;

/**
 * Reply of live_stream/download_data: the handouts of a subject.
 */
public class HandOutBean {

    private int code;
    private String msg;
    /**
     * Each entry is one handout file. The list stays null when setData was never called.
     */
    private List<ListBean> data;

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

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public static class ListBean {

        private String name;
        // 讲义文件地址（NewJiangYiActivity 下载）
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
