package io.dcloud.youxue.bean.login;

/**
 * Reply to changing the password: code 0 carries the user data again, stored like a login.
 */
public class SingleLoginBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The same user data as a login reply.
     */
    public static class DataBean extends UserDataBean {
    }
}
