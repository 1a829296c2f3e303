/*
 * Holds a code, a msg and a data object that describes the last unfinished practice through type,
 * tq_id, t_dotype and an int array s_type. Readers test data for null first, because the class
 * note says there may be no record.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 继续答题：上次未做完的练习；无记录时 data 为 null。
 */
public class SubjectContinueBean {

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
         * type, tq_id and t_dotype each read 0 when not set.
         */
        private int type;
        private int tq_id;
        private int t_dotype;
        /**
         * An array rather than a list, and null if not set. The getter returns this same array, so
         * changes made through it stay in the bean.
         */
        private int[] s_type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTq_id() {
            return tq_id;
        }

        public void setTq_id(int tq_id) {
            this.tq_id = tq_id;
        }

        public int getT_dotype() {
            return t_dotype;
        }

        public void setT_dotype(int t_dotype) {
            this.t_dotype = t_dotype;
        }

        public int[] getS_type() {
            return s_type;
        }

        public void setS_type(int[] s_type) {
            this.s_type = s_type;
        }
    }
}
