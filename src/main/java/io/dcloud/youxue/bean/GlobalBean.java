package io.dcloud.youxue.bean;

/**
 * Plain reply of the stu-center API: code 0 is success, msg the server message.
 */
public class GlobalBean {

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
