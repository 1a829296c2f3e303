package io.dcloud.youxue.bean;

/**
 * Reply to sending an SMS code (sign_send_code): code 0 means the code was sent.
 */
public class NewRegistBean {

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
