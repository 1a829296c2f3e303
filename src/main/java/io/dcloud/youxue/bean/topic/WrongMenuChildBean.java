/*
 * Holds a code, a msg and a list of Data items, each with an id, an exam_id, a name and a count.
 */
package io.dcloud.youxue.bean.topic;

import java.util.List;

/**
 * 错题菜单某一组下的子项。
 */
public class WrongMenuChildBean {

    private int code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Here the inner type Data is a list element, unlike the single Data object in WrongNumBean.
     */
    public static class Data {

        /**
         * id and exam_id are kept as separate fields, and nothing here links them.
         */
        private int id;
        private int exam_id;
        private String name;
        /**
         * Reads 0 both when sent as 0 and when it was never set.
         */
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
