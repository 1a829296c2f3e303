package io.dcloud.youxue.bean;

/**
 * Order detail rows: class type (cla_cname) and project (cla_pname) of a bought class.
 */
public class OrderInfo {

    public static class orderBean {

        private String cla_cname;
        private String cla_pname;

        public String getCla_cname() {
            return cla_cname;
        }

        public void setCla_cname(String cla_cname) {
            this.cla_cname = cla_cname;
        }

        public String getCla_pname() {
            return cla_pname;
        }

        public void setCla_pname(String cla_pname) {
            this.cla_pname = cla_pname;
        }
    }
}
