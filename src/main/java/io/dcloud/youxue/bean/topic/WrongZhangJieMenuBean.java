/*
 * Holds a menu reply made of a code, a message and a list of subject entries, each with an id, a
 * name, a count and a nested child list of WrongMenuChildBean.Data items. Its layout matches the
 * other wrong-question menu beans, but here the entries are keyed by subject_id and subject_name.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 章节错题菜单（按科目）。
 */
public class WrongZhangJieMenuBean {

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

        private int subject_id;
        private String subject_name;
        /**
         * An int, so it reads 0 if never set.
         */
        private int count;
        // 展开时由客户端填入的子项
        private List<WrongMenuChildBean.Data> data;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the same list object that is stored, not a copy, and it is null until assigned.
         */
        public List<WrongMenuChildBean.Data> getData() {
            return data;
        }

        public void setData(List<WrongMenuChildBean.Data> data) {
            this.data = data;
        }
    }
}
