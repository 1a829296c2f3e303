/*
 * Reply whose data is a list of question-type entries, each pairing a display name with an
 * s_type_re value.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 章节练习的题型列表。
 */
public class YChapterBean {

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

        private String name;
        // 题型，-1 为不限
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw int. An unset value reads 0, not -1, so the unrestricted case holds only
         * when -1 is actually set.
         */
        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
