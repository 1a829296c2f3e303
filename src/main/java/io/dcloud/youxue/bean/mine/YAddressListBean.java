/*
 * Holds a reply made of a code, a msg and a list of addresses, with one DataBean for each address.
 * Setters store values and getters return them with no checks, so a null string or a null list
 * from the reply is kept as it is. Only DataBean implements Serializable, so a single address can
 * be passed on without the outer list.
 */
package io.dcloud.youxue.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表；DataBean 作为 "databean" 传给编辑页。
 */
public class YAddressListBean {

    /**
     * The class never tests this code, so each caller decides which values mean success.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so check it before iterating.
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

    /**
     * The fixed serialVersionUID of 1L keeps older serialized addresses readable after fields are
     * added, as long as this value is not changed.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Reads 0 when no value was set, so a 0 here cannot be told apart from a missing id.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * pro_name, city_name and area_name are stored separately and are never joined, so the
         * reader builds any combined line.
         */
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        // 1 为默认地址
        private int is_default;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
