/*
 * Carries a code, a msg and a list of categories, each with an id, a name, a title and an un_read
 * value. The class only holds values; readers apply the meanings of id and un_read, and nothing
 * checks them here.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 消息分类：id 作为 type 打开该类消息列表；un_read 为 1 表示有未读。
 */
public class YInformationBean {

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

        /**
         * An unset id reads 0, and that 0 is then what gets passed on as the type.
         */
        private int id;
        private String name;
        private String title;
        /**
         * Under the rule that 1 means unread, a value that was never set stays 0 and so counts as
         * nothing unread.
         */
        private int un_read;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUn_read() {
            return un_read;
        }

        public void setUn_read(int un_read) {
            this.un_read = un_read;
        }
    }
}
