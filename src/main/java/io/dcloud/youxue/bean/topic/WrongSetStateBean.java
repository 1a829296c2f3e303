/*
 * Carries only a status code and a message, with no payload, so callers judge the outcome from
 * code and msg alone.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 设置错题置顶开关的返回。
 */
public class WrongSetStateBean {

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
