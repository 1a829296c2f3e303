/*
 * Carries the list of question types a student may ask under, with code and msg giving the status
 * of the call. Each TypesBean is an id, a display name and an order number.
 */
package io.dcloud.youxue.bean;

import java.util.List;

/**
 * Reply listing the question types a student can ask in (type_list).
 */
public class RedStatusBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key; empty when there are no types.
     */
    private List<TypesBean> data;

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

    public List<TypesBean> getData() {
        return data;
    }

    public void setData(List<TypesBean> data) {
        this.data = data;
    }

    public static class TypesBean {

        private int id;
        private String name;
        /**
         * Kept as received. Nothing here sorts by it, so any ordering must be applied by whoever
         * reads the list.
         */
        private int order;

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

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
