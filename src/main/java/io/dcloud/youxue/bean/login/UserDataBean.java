/*
 * Holds the user data carried at login: a token, a nested UserBean, several int and String fields,
 * and three lists of nested beans (ProjListBean, PListBean and AgreeIdAppListBean). Every class
 * here is a plain holder with private fields and matching getters and setters, with no logic or
 * validation. Field names are snake_case as they stand and no annotation renames them, so any
 * mapping by name must use these exact names.
 */
package io.dcloud.youxue.bean.login;

import io.dcloud.youxue.bean.ProjListBean;

import java.util.List;

public class UserDataBean {

    /**
     * Until set, token, user, like_pid and the three lists are null and every int field is 0;
     * nothing here tells an unset int from a real 0.
     */
    private String token;
    private UserBean user;
    private int is_stu;
    private int is_select;
    private int is_help;
    private String like_pid;
    private int count_order;
    private int fagliv;
    /**
     * The list getters return the stored list itself, so adding or removing items through them
     * changes this bean; an unset list comes back as null.
     */
    private List<ProjListBean> projList;
    private List<PListBean> p_list;
    private List<AgreeIdAppListBean> agree_id_app_list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getIs_stu() {
        return is_stu;
    }

    public void setIs_stu(int is_stu) {
        this.is_stu = is_stu;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getIs_help() {
        return is_help;
    }

    public void setIs_help(int is_help) {
        this.is_help = is_help;
    }

    public String getLike_pid() {
        return like_pid;
    }

    public void setLike_pid(String like_pid) {
        this.like_pid = like_pid;
    }

    public int getCount_order() {
        return count_order;
    }

    public void setCount_order(int count_order) {
        this.count_order = count_order;
    }

    public int getFagliv() {
        return fagliv;
    }

    public void setFagliv(int fagliv) {
        this.fagliv = fagliv;
    }

    public List<ProjListBean> getProjList() {
        return projList;
    }

    public void setProjList(List<ProjListBean> projList) {
        this.projList = projList;
    }

    public List<PListBean> getP_list() {
        return p_list;
    }

    public void setP_list(List<PListBean> p_list) {
        this.p_list = p_list;
    }

    public List<AgreeIdAppListBean> getAgree_id_app_list() {
        return agree_id_app_list;
    }

    public void setAgree_id_app_list(List<AgreeIdAppListBean> agree_id_app_list) {
        this.agree_id_app_list = agree_id_app_list;
    }

    /**
     * Static nested class, so it can be built without an outer UserDataBean and holds no reference
     * to one; its String fields default to null and its int fields to 0.
     */
    public static class UserBean {

        private int stu_id;
        private String stu_name;
        private String stu_phone;
        private int stu_last_at;
        private int stu_coun;
        private String stu_file;
        private String stu_email;
        /**
         * Stored exactly as given; nothing here checks or changes it.
         */
        private String device_token;
        private int stu_at;
        private int stu_start;
        private int stu_col;
        private int stu_day_co;
        private int stu_rat;
        private String stu_address;

        public String getStu_address() {
            return stu_address;
        }

        public void setStu_address(String stu_address) {
            this.stu_address = stu_address;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public int getStu_at() {
            return stu_at;
        }

        public void setStu_at(int stu_at) {
            this.stu_at = stu_at;
        }

        public int getStu_id() {
            return stu_id;
        }

        public void setStu_id(int stu_id) {
            this.stu_id = stu_id;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public int getStu_last_at() {
            return stu_last_at;
        }

        public void setStu_last_at(int stu_last_at) {
            this.stu_last_at = stu_last_at;
        }

        public int getStu_coun() {
            return stu_coun;
        }

        public void setStu_coun(int stu_coun) {
            this.stu_coun = stu_coun;
        }

        public String getStu_file() {
            return stu_file;
        }

        public void setStu_file(String stu_file) {
            this.stu_file = stu_file;
        }

        public String getStu_email() {
            return stu_email;
        }

        public void setStu_email(String stu_email) {
            this.stu_email = stu_email;
        }

        public int getStu_start() {
            return stu_start;
        }

        public void setStu_start(int stu_start) {
            this.stu_start = stu_start;
        }

        public int getStu_col() {
            return stu_col;
        }

        public void setStu_col(int stu_col) {
            this.stu_col = stu_col;
        }

        public int getStu_day_co() {
            return stu_day_co;
        }

        public void setStu_day_co(int stu_day_co) {
            this.stu_day_co = stu_day_co;
        }

        public int getStu_rat() {
            return stu_rat;
        }

        public void setStu_rat(int stu_rat) {
            this.stu_rat = stu_rat;
        }
    }

    /**
     * One p_list entry; crm_id and id are two separate int fields, and nothing here links or
     * checks them against each other.
     */
    public static class PListBean {
        private int crm_id;
        private int id;
        private String name;
        // 选择顺序（旧版兴趣选择页写入）
        private int num;

        /**
         * Returns 0 for an entry whose num was never set, the same value as a real 0.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getCrm_id() {
            return crm_id;
        }

        public void setCrm_id(int crm_id) {
            this.crm_id = crm_id;
        }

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
    }

    /**
     * One agree_id_app_list entry; bill_no is its only reference field, so it alone can be null,
     * while the four int fields default to 0.
     */
    public static class AgreeIdAppListBean {
        private int c_id;
        private String bill_no;
        private int type;
        private int agr_id;
        private int agr_cou;

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public void setAgr_id(int agr_id) {
            this.agr_id = agr_id;
        }

        public int getAgr_cou() {
            return agr_cou;
        }

        public void setAgr_cou(int agr_cou) {
            this.agr_cou = agr_cou;
        }
    }
}
