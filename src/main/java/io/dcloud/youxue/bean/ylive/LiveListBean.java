/*
 * Holds one reply as a plain object: code and msg sit at the top, and the lives are reached
 * through getData().getList(), each one a LiveItemBean.
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * Reply of live_stream/list: the coming and running lives of a project (or subject).
 */
public class LiveListBean {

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
         * Stays null until set, which differs from an empty list, so callers check both data and
         * list for null before looping.
         */
        private List<LiveItemBean> list;

        public List<LiveItemBean> getList() {
            return list;
        }

        public void setList(List<LiveItemBean> list) {
            this.list = list;
        }
    }
}
