/*
 * Carries the result of parsing a free-form address. On success, data splits it into province,
 * city, area, town and detail, plus the recognised name and phone. Each part is a separate String
 * so the reader can fill form fields one by one, and any part missing from the reply stays null.
 */
package io.dcloud.youxue.bean.mine;

/**
 * 智能识别地址：code 200 为成功。
 */
public class RecognizeAddressListBean {

    /**
     * Success is 200 here, not 0, so a check written as code == 0 would treat a good result as a
     * failure.
     */
    private int code;
    private String msg;
    /**
     * Null on a failed recognition with no data object, so it must be checked before its parts are
     * read.
     */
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

        private String province;
        private String city;
        private String area;
        /**
         * Its own field below area, so an address whose text has no town leaves only this part
         * null.
         */
        private String town;
        private String detail;
        private String name;
        /**
         * Kept as a String, so the digits stay exactly as recognised, leading ones included.
         */
        private String phone;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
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
    }
}
