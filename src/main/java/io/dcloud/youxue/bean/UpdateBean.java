/*
 * Wraps the version-check reply: code and msg give the status of the call and data the version
 * details. need_update and must_update are ints, not booleans, so callers compare them with
 * numbers.
 */
package io.dcloud.youxue.bean;

/**
 * Reply of the version check. InfoBean tells the newest version and whether it must be installed.
 */
public class UpdateBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so it must be checked before the version fields are
     * read.
     */
    private InfoBean data;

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

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }

    public static class InfoBean {

        /**
         * version and max_version are ints that can be compared numerically, for example 12 < 15
         * means a newer build exists, whereas max_version_name is only display text.
         */
        private int version;
        private int max_version;
        private String max_version_name;
        /**
         * An int flag, as is must_update; a missing key gives 0.
         */
        private int need_update;
        private int must_update;
        private String content;
        /**
         * The address of the new package, used exactly as the server sends it.
         */
        private String download_url;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getMax_version() {
            return max_version;
        }

        public void setMax_version(int max_version) {
            this.max_version = max_version;
        }

        public String getMax_version_name() {
            return max_version_name;
        }

        public void setMax_version_name(String max_version_name) {
            this.max_version_name = max_version_name;
        }

        public int getNeed_update() {
            return need_update;
        }

        public void setNeed_update(int need_update) {
            this.need_update = need_update;
        }

        public int getMust_update() {
            return must_update;
        }

        public void setMust_update(int must_update) {
            this.must_update = must_update;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
