/*
 * Models the reply that lists purchased classes within one subject, together with the last lesson
 * studied. data wraps a list of courses, each with an id, name, tNames, count, year, typ,
 * live_type and course_url. data1 is a separate top-level list of Data1Bean entries holding the
 * cord_ fields, a watched percent and subject names. The two parts are independent: an empty
 * course list can arrive with a last-studied entry, and the reverse is also possible.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 某科目下已购的班级课程（index/get_buyer_class）：data.list 为课程，data1 为"上次学习"。
 */
public class YClassBean {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * A list rather than a single object, so it may hold zero or several entries, and it is null
     * when the reply omits it.
     */
    private List<Data1Bean> data1;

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

    public List<Data1Bean> getData1() {
        return data1;
    }

    public void setData1(List<Data1Bean> data1) {
        this.data1 = data1;
    }

    public static class DataBean {

        /**
         * Null if the reply has no list under data; the whole data object may also be null, so
         * both levels need checking.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Course id as an int; reads 0 if absent.
             */
            private int id;
            private String name;
            // 讲师名，逗号分隔
            private String tNames;
            /**
             * count and year are ints, so missing values read 0 rather than null.
             */
            private int count;
            private int year;
            // 2 为直播课
            private int typ;
            // 1 客观课, 2 主观课
            private int live_type;
            /**
             * Kept as a plain String; nothing in this class checks its format.
             */
            private String course_url;

            public String getCourse_url() {
                return course_url;
            }

            public void setCourse_url(String course_url) {
                this.course_url = course_url;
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

            /**
             * Under JavaBeans naming this getter maps to the property TNames, because two leading
             * capitals stay as they are, not tNames. Getter-based and field-based mappers
             * therefore see different names. For the comma-separated value, "A,B".split(",") gives
             * two names, while an empty string still gives one empty element.
             */
            public String getTNames() {
                return tNames;
            }

            public void setTNames(String tNames) {
                this.tNames = tNames;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getTyp() {
                return typ;
            }

            public void setTyp(int typ) {
                this.typ = typ;
            }

            /**
             * Only 1 and 2 are given meaning; an absent value reads 0.
             */
            public int getLive_type() {
                return live_type;
            }

            public void setLive_type(int live_type) {
                this.live_type = live_type;
            }
        }
    }

    // 上次学习的课次
    public static class Data1Bean {

        private int cord_id;
        private String cord_name;
        private String cord_url;
        private int cord_typ;
        private int cord_s_id;
        private int cord_cc_id;
        /**
         * cord_dur, cord_lecture_at and cord_total_at are plain ints stored as delivered; this
         * class does no arithmetic on them.
         */
        private int cord_dur;
        private int cord_lecture_at;
        private int cord_total_at;
        private int cord_years;
        /**
         * Whole number as delivered; this class neither clamps it nor computes it from the cord_
         * fields.
         */
        private int watched_percent;
        /**
         * Subject names, one per SNameBean; null if absent, and each subject_name inside may
         * itself be null.
         */
        private List<SNameBean> subject_list;

        public int getCord_id() {
            return cord_id;
        }

        public void setCord_id(int cord_id) {
            this.cord_id = cord_id;
        }

        public String getCord_name() {
            return cord_name;
        }

        public void setCord_name(String cord_name) {
            this.cord_name = cord_name;
        }

        public String getCord_url() {
            return cord_url;
        }

        public void setCord_url(String cord_url) {
            this.cord_url = cord_url;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public void setCord_typ(int cord_typ) {
            this.cord_typ = cord_typ;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public void setCord_s_id(int cord_s_id) {
            this.cord_s_id = cord_s_id;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public void setCord_cc_id(int cord_cc_id) {
            this.cord_cc_id = cord_cc_id;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public void setCord_dur(int cord_dur) {
            this.cord_dur = cord_dur;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public void setCord_lecture_at(int cord_lecture_at) {
            this.cord_lecture_at = cord_lecture_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public void setCord_total_at(int cord_total_at) {
            this.cord_total_at = cord_total_at;
        }

        public int getCord_years() {
            return cord_years;
        }

        public void setCord_years(int cord_years) {
            this.cord_years = cord_years;
        }

        public int getWatched_percent() {
            return watched_percent;
        }

        public void setWatched_percent(int watched_percent) {
            this.watched_percent = watched_percent;
        }

        public List<SNameBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SNameBean> subject_list) {
            this.subject_list = subject_list;
        }

        /**
         * Wraps a single subject_name so that the list mirrors JSON objects rather than plain
         * strings.
         */
        public static class SNameBean {

            private String subject_name;

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }
        }
    }
}
