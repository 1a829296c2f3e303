/*
 * Status-only reply to signing: code and msg are its sole fields, so the outcome is judged by code
 * alone.
 */
package io.dcloud.youxue.bean.mine;

/**
 * 协议签署的返回。
 */
public class ContractSignBean {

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
