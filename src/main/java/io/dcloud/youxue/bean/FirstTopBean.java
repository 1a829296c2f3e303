package io.dcloud.youxue.bean;

/**
 * Reply of account/first_topic: data 0 means the question-bank tab is opened for the first time.
 */
public class FirstTopBean {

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
