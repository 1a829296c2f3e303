package io.dcloud.youxue.bean;

/**
 * Reply to an invoice application: code 0 is success, msg the server message.
 */
public class NoteBean {

    private int code;
    private String msg;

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
}
