/*
 * Holds an err status and a data object with a content string and an int type; there is no msg or
 * code field.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 旧版继续做题（err 为 0 时成功）：content 为上次练习的 JSON 串，type 0 每日一练、1 章节。
 */
public class CountinueBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as one unparsed JSON string, so the reader has to run it through a JSON parser
         * itself.
         */
        private String content;
        /**
         * Defaults to 0 when not set, which the class note maps to daily practice.
         */
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
