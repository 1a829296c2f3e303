/*
 * Reply carrying a code, a message and an int flag in data. Because data is an int, it reads 0
 * when absent, and 0 is not the on value.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 错题置顶开关的状态：data 为 1 时开。
 */
public class WrongStateBean {

    private int code;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
