/*
 * Paged reply in which data holds a total and one page of log entries in t_tnlog_list. Each entry
 * carries an id, a type_id, an is_repair flag, a time value in at and an sname.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 做题记录（分页）。
 */
public class YRecodeBean {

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
         * An int kept apart from the list, so it need not equal the number of entries in
         * t_tnlog_list.
         */
        private int total;
        /**
         * One page of entries, null until set.
         */
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public void setT_tnlog_list(List<TTnlogListBean> t_tnlog_list) {
            this.t_tnlog_list = t_tnlog_list;
        }

        public static class TTnlogListBean {

            private int id;
            private int type_id;
            /**
             * Stored as a raw int, and this class gives no meaning to its values.
             */
            private int is_repair;
            // 做题时间（秒）
            private int at;
            private String sname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public int getIs_repair() {
                return is_repair;
            }

            public void setIs_repair(int is_repair) {
                this.is_repair = is_repair;
            }

            /**
             * Returns at exactly as stored, with no unit conversion. If it is used as epoch
             * seconds, widen it to long before multiplying by 1000.
             */
            public int getAt() {
                return at;
            }

            public void setAt(int at) {
                this.at = at;
            }

            /**
             * Name text as stored, which may be null.
             */
            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }
        }
    }
}
