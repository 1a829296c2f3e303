/*
 * Reply whose data lists trial lessons, each with an int id, a name, a teacher, a video_id string
 * and an image address in img_url.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 某科目下的试听课（trial_class/list）。
 */
public class IndexAuditionListBean {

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

        /**
         * An int id, 0 when not set.
         */
        private int id;
        private String name;
        private String teacher;
        /**
         * Kept as a string, so an id that is not numeric survives exactly as given.
         */
        private String video_id;
        /**
         * An image address as a string. It may be null or empty, so check it before loading.
         */
        private String img_url;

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

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
