/*
 * Holds only the status of the first phone-change step. code and msg are its sole fields; there is
 * no payload field.
 */
package io.dcloud.youxue.bean.mine;

/**
 * 换手机第一步（验证旧手机号）的返回：只看 code / msg。
 */
public class ChangePhoneBean {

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
