/*
 * Holds the student's own question list. data.list has one QuesBean per question, and each carries
 * its follow-ups and replies in qa_list as RepsBean rows. Reaching the replies of a question takes
 * getData().getList().get(i).getQa_list(), and each level is null when the reply leaves it out.
 */
package io.dcloud.youxue.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问列表（qa_self_list）：data.list 为提问，qa_list 为每条提问下的追问与回复。
 */
public class QuestListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object; it must be checked before list is read.
     */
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
         * Questions keep the order of the reply; nothing here sorts them.
         */
        private List<QuesBean> list;

        public List<QuesBean> getList() {
            return list;
        }

        public void setList(List<QuesBean> list) {
            this.list = list;
        }

        public static class QuesBean {

            private String title;
            private String content;
            // 提问时间（秒）
            private int at;
            /**
             * project_name and type_name are names rather than ids, so they can be shown directly.
             */
            private String project_name;
            private String type_name;
            // 图片地址；ArrayList，整表放进 Intent（putStringArrayListExtra）
            private ArrayList<String> image_urls;
            /**
             * Declared as List, not ArrayList, because it is not put into an Intent. It may be
             * null or empty for a question with no follow-up yet.
             */
            private List<RepsBean> qa_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Seconds; a Date needs it times 1000L, for example 60 → 60,000 ms.
             */
            public int getAt() {
                return at;
            }

            public void setAt(int at) {
                this.at = at;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Returns the field itself, so changes made by the caller show up in the bean.
             */
            public ArrayList<String> getImage_urls() {
                return image_urls;
            }

            public void setImage_urls(ArrayList<String> image_urls) {
                this.image_urls = image_urls;
            }

            public List<RepsBean> getQa_list() {
                return qa_list;
            }

            public void setQa_list(List<RepsBean> qa_list) {
                this.qa_list = qa_list;
            }

            // 一条追问或回复；qa_id 为所属提问的 id（追问时回传）
            public static class RepsBean {

                private int qa_id;
                private String content;
                /**
                 * An int time for this row. Rows keep the order of the reply; nothing here sorts
                 * them by at.
                 */
                private int at;

                public int getQa_id() {
                    return qa_id;
                }

                public void setQa_id(int qa_id) {
                    this.qa_id = qa_id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getAt() {
                    return at;
                }

                public void setAt(int at) {
                    this.at = at;
                }
            }
        }
    }
}
