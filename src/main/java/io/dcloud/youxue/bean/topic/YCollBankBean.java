/*
 * Reply with a list of groups, each holding a type_id and a list of SqListBean entries that carry
 * an nid, a name and a total. Data is read in two levels: first the group by type, then the items
 * within that group.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 题目收藏，按类型（type_id）分组。
 */
public class YCollBankBean {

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

        // 1 历年真题, 2 章节练习, 3 模拟试卷, 6 月考, 7 高频错题, 8 高频考点
        private int type_id;
        /**
         * The items of this group, null until set and returned as the same list object.
         */
        private List<SqListBean> list;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public List<SqListBean> getList() {
            return list;
        }

        public void setList(List<SqListBean> list) {
            this.list = list;
        }

        public static class SqListBean {

            /**
             * The id of an entry within its group. Nothing here enforces uniqueness, within a
             * group or across groups.
             */
            private int nid;
            private String name;
            /**
             * The entry's total as an int, which reads 0 when never set.
             */
            private int total;

            public int getNid() {
                return nid;
            }

            public void setNid(int nid) {
                this.nid = nid;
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
        }
    }
}
