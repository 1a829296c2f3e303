package io.dcloud.youxue.bean.login;

/**
 * Reply to sending an SMS code for a signed-in account (code 999: the phone is not registered).
 */
public class SingleGetCodeBean {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
