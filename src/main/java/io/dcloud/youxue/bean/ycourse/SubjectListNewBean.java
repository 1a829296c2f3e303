/*
 * Holds one paged reply that lists question sets: a status code, a message and, under data, a list
 * of items. Each item has an id, a tq_id string, a name, a total and an n_type number. The class
 * only stores fields and exposes plain accessors; it has no logic.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 题库的套题列表（章节练习 / 历年真题等，分页）：data.list。
 */
public class SubjectListNewBean {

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
         * Left null when the reply carries no list, so callers need a null check before iterating.
         */
        private List<DataItemBean> list;

        public List<DataItemBean> getList() {
            return list;
        }

        public void setList(List<DataItemBean> list) {
            this.list = list;
        }
    }

    public static class DataItemBean {

        /**
         * Numeric id of the item, unlike tq_id beside it, which stays a String and has to be
         * parsed before any numeric use.
         */
        private int id;
        // 数字字符串
        private String tq_id;
        private String name;
        /**
         * int fields such as total read 0 when never set, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int total;
        private int n_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTq_id() {
            return tq_id;
        }

        public void setTq_id(String tq_id) {
            this.tq_id = tq_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getN_type() {
            return n_type;
        }

        public void setN_type(int n_type) {
            this.n_type = n_type;
        }
    }
}
