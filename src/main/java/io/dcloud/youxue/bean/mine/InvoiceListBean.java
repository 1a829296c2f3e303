/*
 * Holds the invoices already applied for, as a list of DataBean rows under code and msg. Each row
 * gives the order number, amount, application time and state.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 已申请的发票列表。
 */
public class InvoiceListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key; empty when nothing has been applied for.
     */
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

        private String bill_no;
        /**
         * The amount is kept as the text sent, for example "199.00" keeps its two decimals; it
         * must be parsed before any arithmetic.
         */
        private String amount;
        // 申请时间（秒）
        private int add_time;
        /**
         * An int state code with no mapping here; a missing key gives 0.
         */
        private int state;

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Seconds, so Date or Calendar need it times 1000L, for example 3600 → 3,600,000 ms.
         * Multiplying as an int would overflow for present-day times.
         */
        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
