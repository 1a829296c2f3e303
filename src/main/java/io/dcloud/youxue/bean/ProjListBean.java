/*
 * Describes one bought project with the subjects and classes under it, which are held as lists of
 * the two nested types. Each class here implements Serializable because Java serialization of the
 * outer object walks into subject_list and class_list. A nested element that did not implement it
 * would make the write throw NotSerializableException.
 */
package io.dcloud.youxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A project the student bought (login projList, kept as JSON under "pro_list"). Serializable: lists of
 * it go between the project pickers as Intent extras.
 */
public class ProjListBean implements Serializable {

    /**
     * id and crm_pid are two separate numbers kept side by side; nothing here relates or checks
     * one against the other.
     */
    private int id;
    private String name;
    private int crm_pid;
    private int exam_at;
    /**
     * Null when the key is absent. Only the List interface is declared, so the concrete list the
     * parser builds must itself be serializable for the bean to go into an Intent, as an ArrayList
     * is.
     */
    private List<SubjectListBean> subject_list;
    private List<ClassList> class_list;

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

    public int getCrm_pid() {
        return crm_pid;
    }

    public void setCrm_pid(int crm_pid) {
        this.crm_pid = crm_pid;
    }

    public int getExam_at() {
        return exam_at;
    }

    public void setExam_at(int exam_at) {
        this.exam_at = exam_at;
    }

    public List<SubjectListBean> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<SubjectListBean> subject_list) {
        this.subject_list = subject_list;
    }

    public List<ClassList> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassList> class_list) {
        this.class_list = class_list;
    }

    /**
     * One subject of the project. s_pid is kept exactly as the reply gives it and is not compared
     * with the outer id here.
     */
    public static class SubjectListBean implements Serializable {

        private int s_id;
        private String s_name;
        private int s_pid;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getS_pid() {
            return s_pid;
        }

        public void setS_pid(int s_pid) {
            this.s_pid = s_pid;
        }
    }

    /**
     * One class of the project with its id and name. It is serializable for the same reason as the
     * outer type.
     */
    public static class ClassList implements Serializable {

        private int class_id;
        private String class_name;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
