/*
 * Serves two reply shapes in one class. The newer shape fills code, msg and a single ListBean in
 * data; the older shape fills err and a list of ListBean. Fields the reply does not carry keep
 * their defaults of 0 or null, so readers first work out which shape arrived, for example by
 * testing data or list for null. ListBean likewise holds the fields of both shapes.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 我的学管师：data 为单个老师。旧版接口为 err（0 成功）与 list（老师列表）。
 */
public class YTeacherBean {

    private int code;
    private String msg;
    /**
     * Holds one teacher but uses the ListBean type, which is also the element type of list.
     */
    private ListBean data;
    /**
     * err defaults to 0, the older success value, so a newer-shape reply with no err also reads as
     * 0. That makes err useless for telling the two shapes apart.
     */
    private int err;
    private List<ListBean> list;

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

    public ListBean getData() {
        return data;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * name belongs to the newer shape and teacher_name to the older one, so read the field
         * that matches the reply.
         */
        private String name;
        private String phone;
        private String qq;
        private String avatar;
        // 微信二维码图片地址
        private String wechat;
        private String note;
        // 旧版接口：学管师 uid、姓名、用户名
        private int teac_uid;
        private String teacher_name;
        private String teac_u_name;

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

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getTeac_uid() {
            return teac_uid;
        }

        public void setTeac_uid(int teac_uid) {
            this.teac_uid = teac_uid;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeac_u_name() {
            return teac_u_name;
        }

        public void setTeac_u_name(String teac_u_name) {
            this.teac_u_name = teac_u_name;
        }
    }
}
