/*
 * Holds a code, a msg and a list of categories, each with an id, a name and a project_list of
 * ProIdNewListBean items. Besides the fields the reply fills, each item has two client-side
 * fields, ischecked and num, that a selection screen sets and reads. Readers decide from crm_id
 * whether an item can be picked; this class enforces nothing.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 可选的兴趣项目，按类别分组；crm_id 为 0 的项目不可选。
 */
public class YInterestBean {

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
         * The field is called project_list while its element type is ProIdNewListBean, and it
         * stays null when not set.
         */
        private List<ProIdNewListBean> project_list;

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

        public List<ProIdNewListBean> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<ProIdNewListBean> project_list) {
            this.project_list = project_list;
        }

        public static class ProIdNewListBean {

            private int id;
            private String name;
            /**
             * When crm_id is not set it stays 0, which under the class rule makes the item
             * unselectable.
             */
            private int crm_id;
            // 旧版兴趣选择页的选中状态与选择顺序
            private boolean ischecked;
            /**
             * Starts at 0 before any pick, so check ischecked before trusting num as a position.
             */
            private int num;

            /**
             * The getter is named isIschecked, the boolean form of the field name, and returns
             * false until it is set.
             */
            public boolean isIschecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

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

            public int getCrm_id() {
                return crm_id;
            }

            public void setCrm_id(int crm_id) {
                this.crm_id = crm_id;
            }
        }
    }
}
