/*
 * Holds one filter group and its options as a tree: the outer bean carries a group's id, name,
 * value and type plus a list of FilterDataModelList entries, and each entry can hold its own
 * list_children, so options nest to any depth. Both classes are Serializable holders with getters
 * and setters only; seleDataList is a separate map from string keys to string lists kept beside
 * the tree.
 */
package io.dcloud.youxue.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization works only if the concrete List and Map stored in list_children and
 * seleDataList, and their contents, are serializable too.
 */
public class FilterDataBean  implements Serializable {

    /**
     * String fields start as empty strings and int fields as 0, so an unset value reads "" or 0,
     * not null.
     */
    String list_id = "";
    String search_type = "";
    String list_name = "";
    String list_value = "";
    public List<FilterDataModelList> getList_children() {
        return list_children;
    }

    public void setList_children(List<FilterDataModelList> list_children) {
        this.list_children = list_children;
    }

    /**
     * Has no default and stays null until setList_children is called, so callers must check before
     * iterating.
     */
    List<FilterDataModelList> list_children;
    int list_type = 0;

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    int list_add = 0;
    /**
     * Null until set; the setter stores the caller's map and the getter returns that same object,
     * so changes on either side are shared, as with the lists.
     */
    Map<String,List<String>> seleDataList;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getList_value() {
        return list_value;
    }

    public void setList_value(String list_value) {
        this.list_value = list_value;
    }

    public int getList_add() {
        return list_add;
    }

    public void setList_add(int list_add) {
        this.list_add = list_add;
    }

    public Map<String, List<String>> getSeleDataList() {
        return seleDataList;
    }

    public void setSeleDataList(Map<String, List<String>> seleDataList) {
        this.seleDataList = seleDataList;
    }

    /**
     * One option node with the same "" and 0 defaults as the outer bean; its list_children of the
     * same type makes the structure recursive.
     */
    public static class FilterDataModelList implements Serializable {
        String list_id = "";
        String list_name = "";
        String list_value = "";
        int list_is_vip = 0;
        int list_is_kol_vip = 0;
        int list_type = 0;

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public String getList_value() {
            return list_value;
        }

        public void setList_value(String list_value) {
            this.list_value = list_value;
        }

        public int getList_is_vip() {
            return list_is_vip;
        }

        public void setList_is_vip(int list_is_vip) {
            this.list_is_vip = list_is_vip;
        }

        public int getList_is_kol_vip() {
            return list_is_kol_vip;
        }

        public void setList_is_kol_vip(int list_is_kol_vip) {
            this.list_is_kol_vip = list_is_kol_vip;
        }

        public int getList_type() {
            return list_type;
        }

        public void setList_type(int list_type) {
            this.list_type = list_type;
        }

        public List<FilterDataModelList> getList_children() {
            return list_children;
        }

        public void setList_children(List<FilterDataModelList> list_children) {
            this.list_children = list_children;
        }

        /**
         * Null until set; a node whose list is null or empty has no children in the tree.
         */
        List<FilterDataModelList> list_children;
    }
}
