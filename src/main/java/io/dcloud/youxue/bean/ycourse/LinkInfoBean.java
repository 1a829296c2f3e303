/*
 * Comment reply in two levels: data is a list of CommentBean, and each CommentBean holds only its
 * son list of SonBean replies, each with a user name, text and time.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 评论及其回复。
 */
public class LinkInfoBean {

    private int code;
    private String msg;
    private List<CommentBean> data;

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

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    public static class CommentBean {

        /**
         * The replies under this comment, null when not sent, so iterate only after a null check.
         */
        private List<SonBean> son;

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public static class SonBean {

            private String user_name;
            private String comment_text;
            /**
             * A time kept as a string, so sorting by it gives text order, which matches time order
             * only if the format happens to sort that way.
             */
            private String comment_time;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getComment_text() {
                return comment_text;
            }

            public void setComment_text(String comment_text) {
                this.comment_text = comment_text;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }
        }
    }
}
