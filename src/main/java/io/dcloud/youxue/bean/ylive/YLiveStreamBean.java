/*
 * Holds one older reply, where the status sits in err instead of code and the lives come from
 * getData().getList(). Only the inner ListBean is Serializable, so one live can travel in an
 * Intent extra but the whole reply cannot.
 */
package io.dcloud.youxue.bean.ylive;

import java.io.Serializable;
import java.util.List;

/**
 * Older live list reply (err/msg/data.list). A ListBean goes to LoadPlvActivity as a Serializable extra.
 */
public class YLiveStreamBean {

    /**
     * Named err where the newer replies use code, so shared status handling has to read this
     * getter.
     */
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * live_lat is the start (epoch s, the sort key), live_viewurl the page that plays it.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field must stay serializable, as String and int are; adding one that is not
             * makes writing the extra throw NotSerializableException.
             */
            private String live_courseware;
            /**
             * To sort ascending, use Integer.compare(a, b), e.g. 1000 before 2000; subtracting two
             * large values can overflow an int.
             */
            private int live_lat;
            private String live_viewurl;

            public String getLive_courseware() {
                return live_courseware;
            }

            public void setLive_courseware(String live_courseware) {
                this.live_courseware = live_courseware;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }
        }
    }
}
