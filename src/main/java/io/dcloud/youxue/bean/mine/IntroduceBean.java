/*
 * Describes an exam paper before it starts: data gives the duration and a list of question types
 * with their counts. A total question count is the sum of num over tq_Type_list, for example 20 +
 * 10 + 5 = 35.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 试卷介绍：考试时长 do_at（分钟）与各题型题数。
 */
public class IntroduceBean {

    private int code;
    private String msg;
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

        /**
         * A value in seconds is do_at times 60, for example 90 → 5400.
         */
        private int do_at;
        /**
         * The mixed capitals in the name must match the reply key exactly, so the field is not
         * renamed to camel case.
         */
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public void setDo_at(int do_at) {
            this.do_at = do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public void setTq_Type_list(List<TqTypeListBean> tq_Type_list) {
            this.tq_Type_list = tq_Type_list;
        }

        public static class TqTypeListBean {

            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
