/*
 * Holds the app's basic settings as a list of Datas entries. Each entry pairs an id and a comment
 * label with a value and a status.
 */
package io.dcloud.youxue.bean;

import java.util.List;

/**
 * Reply of basic_set/info: the basic settings of the app (e.g. id 1 "客服电话", the hotline).
 */
public class SettingInfoBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key. Entries keep the order of the reply.
     */
    private List<Datas> data;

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

    public List<Datas> getData() {
        return data;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    /**
     * value is a String for every setting, so a setting that is numeric arrives as text and must
     * be parsed by the reader, for example "3" into 3.
     */
    public static class Datas {

        private int id;
        private String comment;
        private String value;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
