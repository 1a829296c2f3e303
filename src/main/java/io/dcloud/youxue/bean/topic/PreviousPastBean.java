/*
 * Holds a response with a data object, a message and an error code. The data holds a total and a
 * list of TpListBean records, each a flat set of int fields plus one String, n_name. None of these
 * classes implements Serializable, unlike CourseResoureBean, so they cannot go into an Intent or
 * Bundle as a Serializable extra.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

public class PreviousPastBean {

    /**
     * Null until set, so callers must check getData before reading the total or the list.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to 0 when never set.
     */
    private int err;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int total;
        /**
         * Null when never set; the getter returns the stored list itself, so changes made through
         * it show up in this bean.
         */
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public void setTp_list(List<TpListBean> tp_list) {
            this.tp_list = tp_list;
        }

        /**
         * Every int field reads as 0 until set, so 0 also stands for an absent value; n_name reads
         * as null.
         */
        public static class TpListBean {

            private int n_id;
            private int n_sid;
            private int n_type;
            private String n_name;
            private int n_at;
            private int t_sum;
            private int t_hasdo;
            private int owndo;

            public int getN_id() {
                return n_id;
            }

            public void setN_id(int n_id) {
                this.n_id = n_id;
            }

            public int getN_sid() {
                return n_sid;
            }

            public void setN_sid(int n_sid) {
                this.n_sid = n_sid;
            }

            public int getN_type() {
                return n_type;
            }

            public void setN_type(int n_type) {
                this.n_type = n_type;
            }

            public String getN_name() {
                return n_name;
            }

            public void setN_name(String n_name) {
                this.n_name = n_name;
            }

            public int getN_at() {
                return n_at;
            }

            public void setN_at(int n_at) {
                this.n_at = n_at;
            }

            public int getT_sum() {
                return t_sum;
            }

            public void setT_sum(int t_sum) {
                this.t_sum = t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }

            public void setT_hasdo(int t_hasdo) {
                this.t_hasdo = t_hasdo;
            }

            public int getOwndo() {
                return owndo;
            }

            public void setOwndo(int owndo) {
                this.owndo = owndo;
            }
        }
    }
}
