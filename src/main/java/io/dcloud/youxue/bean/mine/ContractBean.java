/*
 * Holds the contract list reply. data wraps list, and each DataList row describes one contract
 * with its signing state, flow and file ids, order number and signer details. Reaching a row takes
 * getData().getList(), and either step is null when the reply omits that key.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 协议（合同）列表：data.list。
 */
public class ContractBean {

    private int code;
    private String msg;
    /**
     * An extra wrapper level: the rows sit one object deeper, in data.list, not in data itself.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public void setList(List<DataList> list) {
            this.list = list;
        }
    }

    // sign_state: 0 未进入签署流程, 1 未签署, 5 签署中, 其他为已签署等
    public static class DataList {

        /**
         * An int, so a missing key yields 0, which reads the same as the "not yet in the signing
         * process" state.
         */
        private int sign_state;
        /**
         * flow_id and filled_file_id are held as text and passed on unparsed; nothing here checks
         * their form.
         */
        private String flow_id;
        private String filled_file_id;
        private String class_name;
        /**
         * The order number is a String, so its text keeps whatever format the server gives it.
         */
        private String bill_number;
        private String user_name;
        private String user_phone;
        /**
         * Held as text; nothing here checks whether it is present before use.
         */
        private String sign_url;

        public int getSign_state() {
            return sign_state;
        }

        public void setSign_state(int sign_state) {
            this.sign_state = sign_state;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public String getFilled_file_id() {
            return filled_file_id;
        }

        public void setFilled_file_id(String filled_file_id) {
            this.filled_file_id = filled_file_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getBill_number() {
            return bill_number;
        }

        public void setBill_number(String bill_number) {
            this.bill_number = bill_number;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getSign_url() {
            return sign_url;
        }

        public void setSign_url(String sign_url) {
            this.sign_url = sign_url;
        }
    }
}
