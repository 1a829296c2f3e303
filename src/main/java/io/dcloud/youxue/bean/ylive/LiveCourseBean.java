/*
 * Holds a result made of an err code, a msg text and a data object. The data object carries count,
 * page, total, collation and rules numbers, plus a list of live session entries. Each entry can
 * carry a rect list of lecture_at and total_at pairs. The classes only store and return values: no
 * field is checked or derived, and unset fields keep Java's default of 0 for int and null for
 * String and List. Getters return the stored object itself, so changing a list obtained from
 * getList or getRect also changes the bean.
 */
package io.dcloud.youxue.bean.ylive;

import java.util.List;

public class LiveCourseBean {
    /**
     * Null until setData is called, so callers reading getData().getList() need to check it first.
     */
    private DataBean data;
    /**
     * An int, so an unset err reads as 0 and cannot be told apart from an explicit 0.
     */
    private int err;


    /**
     * Returned exactly as stored, null included.
     */
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * A static nested class, so it can be created without a LiveCourseBean instance.
     */
    public static class DataBean {
        /**
         * count, page, total, collation and rules are plain ints with no relation enforced between
         * them. For example, nothing keeps page within total or count equal to the list size.
         */
        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Null until set. The setter stores the given list reference without copying it.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One live session entry. Every int field defaults to 0 and every String or List field to
         * null when never set. The setters accept any value, including negative numbers and null.
         */
        public static class ListBean {
            private String cla_url;

            private int live_id;
            private int live_pid;
            private int live_sid;
            private int live_s_id;
            private int live_type_id;
            private String live_courseware;
            private String live_desc;
            /**
             * live_lat, live_eat and live_at are independent ints; the bean imposes no order or
             * relation between them.
             */
            private int live_lat;
            private int live_eat;
            private String live_clienturl;
            private String live_assistanturl;
            private String live_viewurl;
            private String live_instructor;

            private int live_states;
            private String live_revideo_id;
            private int live_duration;
            private int live_public;
            private int live_public_back;
            private int live_sort;
            private int live_at;
            private int is_msg;
            private int is_coll;
            /**
             * Null when never set, and possibly empty. A consumer that reads only its first entry
             * must check for null and size first.
             */
            private List<RectBean> rect;
            /**
             * An int stored on its own and not derived from any of the live_* fields.
             */
            private int years;

            private int live_platform;

            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public String getCla_url() {
                return cla_url;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public int getLive_id() {
                return live_id;
            }

            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }

            public int getLive_pid() {
                return live_pid;
            }

            public void setLive_pid(int live_pid) {
                this.live_pid = live_pid;
            }

            public int getLive_sid() {
                return live_sid;
            }

            public void setLive_sid(int live_sid) {
                this.live_sid = live_sid;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public void setLive_s_id(int live_s_id) {
                this.live_s_id = live_s_id;
            }

            public int getLive_type_id() {
                return live_type_id;
            }

            public void setLive_type_id(int live_type_id) {
                this.live_type_id = live_type_id;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public void setLive_courseware(String live_courseware) {
                this.live_courseware = live_courseware;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public void setLive_eat(int live_eat) {
                this.live_eat = live_eat;
            }

            public String getLive_clienturl() {
                return live_clienturl;
            }

            public void setLive_clienturl(String live_clienturl) {
                this.live_clienturl = live_clienturl;
            }

            public String getLive_assistanturl() {
                return live_assistanturl;
            }

            public void setLive_assistanturl(String live_assistanturl) {
                this.live_assistanturl = live_assistanturl;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public void setLive_instructor(String live_instructor) {
                this.live_instructor = live_instructor;
            }

            public int getLive_states() {
                return live_states;
            }

            public void setLive_states(int live_states) {
                this.live_states = live_states;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public int getLive_public() {
                return live_public;
            }

            public void setLive_public(int live_public) {
                this.live_public = live_public;
            }

            public int getLive_public_back() {
                return live_public_back;
            }

            public void setLive_public_back(int live_public_back) {
                this.live_public_back = live_public_back;
            }

            public int getLive_sort() {
                return live_sort;
            }

            public void setLive_sort(int live_sort) {
                this.live_sort = live_sort;
            }

            public int getLive_at() {
                return live_at;
            }

            public void setLive_at(int live_at) {
                this.live_at = live_at;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            /**
             * Holds two values of different types: lecture_at is an int but total_at is a String.
             * Any arithmetic between them needs total_at parsed first and must handle text that is
             * not a number.
             */
            public static class RectBean {
                private int lecture_at;
                /**
                 * May hold any text, or null, since the setter does not check what it is given.
                 */
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
