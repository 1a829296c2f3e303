/*
 * Describes a menu reply whose data lists entries by id and name, each with a count and a child
 * list of WrongMenuChildBean.Data items. It has the same layout as the other wrong-question menu
 * beans and differs only in its key fields, which here are id and name.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 月考错题菜单。
 */
public class WrongYueKaoMenuBean {

    private int code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private int id;
        private String name;
        /**
         * Defaults to 0 when not set.
         */
        private int count;
        // 展开时由客户端填入的子项
        private List<WrongMenuChildBean.Data> data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the child list as stored, which stays null until something assigns it, so
         * callers must check for null before iterating.
         */
        public List<WrongMenuChildBean.Data> getData() {
            return data;
        }

        public void setData(List<WrongMenuChildBean.Data> data) {
            this.data = data;
        }
    }
}
