/*
 * Maps a reply that reports status in err rather than in code. The entries sit under data.list as
 * DataChildBean items with a title, contents and at. There is no code field, so callers test err.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 我的投诉列表（blem/comp_stulist，旧接口：err / msg / data.list）。
 */
public class YReportListBean {

    private int err;
    private String msg;
    /**
     * data and its list can each be null, so check both before reading entries.
     */
    private Data data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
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

        private List<DataChildBean> list;

        public List<DataChildBean> getList() {
            return list;
        }

        public void setList(List<DataChildBean> list) {
            this.list = list;
        }
    }

    /**
     * Declared beside Data rather than inside it. Its text field is named contents, plural, unlike
     * content in the feedback bean.
     */
    public static class DataChildBean {

        private String title;
        private String contents;
        private int at;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }
    }
}
