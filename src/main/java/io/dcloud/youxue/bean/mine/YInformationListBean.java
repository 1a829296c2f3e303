/*
 * Maps a paged reply in which data is an object that wraps list, not a list itself, so readers go
 * through getData().getList(). Each DataBean entry carries a message id and version, a jump type
 * with a url, a title, a send time and a read flag. No paging counters are stored here, only the
 * list.
 */
package io.dcloud.youxue.bean.mine;

import java.util.List;

/**
 * 某类消息的列表（分页）：data.list。
 */
public class YInformationListBean {

    private int code;
    private String msg;
    /**
     * Both data and the list inside it can be null, so check each level before use.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * Declared beside Data rather than inside it, so it is referred to as
     * YInformationListBean.DataBean.
     */
    public static class DataBean {

        /**
         * msg_id and msg_version are separate ints, and nothing here combines them.
         */
        private int msg_id;
        private int msg_version;
        // 跳转类型：2 时带 url
        private int jump_type;
        /**
         * Only meaningful when jump_type is 2, so for other jump types it can be null.
         */
        private String url;
        private String title;
        // 发送时间（秒）
        private int at;
        // 1 为已读
        private int is_read;

        public int getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_version() {
            return msg_version;
        }

        public void setMsg_version(int msg_version) {
            this.msg_version = msg_version;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        /**
         * A value that was never set stays 0, which reads as unread because only 1 means read.
         */
        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
