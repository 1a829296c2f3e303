/*
 * Holds a code, a msg and a list of orders. Each order has an id, an order number string, a state
 * and a sub_order_list of OrderClassListBean items, each naming a class and a project with a
 * price. The order itself has no total field, so any total has to be summed from the prices in
 * sub_order_list.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 我的订单列表。
 */
public class YOrderListBean {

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

        private int order_id;
        /**
         * Stored as a String, unlike the int order_id, so it is shown exactly as the reply sends
         * it.
         */
        private String order_num;
        // 0 待支付, 1 已支付, 2 已关闭
        private int state;
        private List<OrderClassListBean> sub_order_list;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        /**
         * A state that was never set stays 0, which the note reads as pending payment, so a
         * missing state looks unpaid.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<OrderClassListBean> getSub_order_list() {
            return sub_order_list;
        }

        public void setSub_order_list(List<OrderClassListBean> sub_order_list) {
            this.sub_order_list = sub_order_list;
        }

        public static class OrderClassListBean {

            private String class_name;
            private String project_name;
            // 单位：分
            private int price;
            private int real_class_id;

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            /**
             * Returns the price in 分, a hundredth of a yuan: 12900 displays as 129.00 after
             * dividing by 100. Divide as a decimal, because integer division drops the fraction.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            /**
             * Reads 0 when the reply leaves it out.
             */
            public int getReal_class_id() {
                return real_class_id;
            }

            public void setReal_class_id(int real_class_id) {
                this.real_class_id = real_class_id;
            }
        }
    }
}
