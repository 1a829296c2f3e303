/*
 * Models a menu reply whose data is a list of entries, each with a type id, a type name, a count
 * and a nested child list. The nested list reuses WrongMenuChildBean.Data, the same item type that
 * WrongYueKaoMenuBean and WrongZhangJieMenuBean use, so one kind of child row can serve all three
 * menus.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 试卷错题菜单（按试卷类型）。
 */
public class WrongShiJuanMenuBean {

    private int code;
    private String msg;
    /**
     * Stays null until set, and getData returns the stored list itself, so changes made through it
     * alter this bean.
     */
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

        private int type_id;
        private String type_name;
        /**
         * A plain int, so it reads 0 when never set.
         */
        private int count;
        // 展开时由客户端填入的子项
        private List<WrongMenuChildBean.Data> data;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<WrongMenuChildBean.Data> getData() {
            return data;
        }

        public void setData(List<WrongMenuChildBean.Data> data) {
            this.data = data;
        }
    }
}
