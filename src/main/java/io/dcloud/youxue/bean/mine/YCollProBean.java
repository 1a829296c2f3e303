/*
 * Maps a two-level reply. The outer list holds DataBean entries with an id and a name, and each
 * entry holds its own coll_class_list of CollClassListBean items. Readers walk the outer list and
 * then each inner one. Neither list gets an empty default, so either can be null.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 收藏的课程（collect_course/coll_class_list）：每个课程下的班级。
 */
public class YCollProBean {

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

        private int id;
        private String name;
        /**
         * Null when not set, so check it before iterating.
         */
        private List<CollClassListBean> coll_class_list;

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

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public void setColl_class_list(List<CollClassListBean> coll_class_list) {
            this.coll_class_list = coll_class_list;
        }

        /**
         * Its id is a separate field from the enclosing DataBean's id, and nothing here links the
         * two.
         */
        public static class CollClassListBean {

            private int id;
            private String name;
            // 年份，0 为无
            private int year;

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

            /**
             * Returns 0 both for an explicit 0 and when year was never set, because an unset int
             * field is 0.
             */
            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
