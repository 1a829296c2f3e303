/*
 * Holds the nested DatasBean type for one config entry: an ID, the categoryName shown in pickers,
 * and a state string.
 */
package io.dcloud.youxue.base;

/**
 * 配置项：提问页的问题类型等（选择器里显示 categoryName）
 */
public class GetConfigReq {

    /**
     * The explicit no-argument constructor lets the bean be created empty and filled through its
     * setters.
     */
    public static class DatasBean {
        private int ID;
        private String categoryName;
        private String state;

        public DatasBean() {
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
