/*
 * Holds one page reply: the page's items come from getData().getList(), and count beside them
 * gives the total across all pages.
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * Reply of live_stream/with_time: one page of past lives; count is the total.
 */
public class LiveTimeListBean {

    private int code;
    private String msg;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Total over all pages, not the size of this page. More remain while the items loaded so
         * far are below count, e.g. count 45 in pages of 20 gives 3 pages, the last holding 5.
         */
        private int count;
        private List<LiveTimeItemBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<LiveTimeItemBean> getList() {
            return list;
        }

        public void setList(List<LiveTimeItemBean> list) {
            this.list = list;
        }
    }
}
