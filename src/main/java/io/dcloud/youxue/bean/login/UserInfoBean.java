package io.dcloud.youxue.bean.login;

/**
 * Reply of the login, register and password-reset calls: code 0 carries the user data in data
 * (code -10 asks for an SMS code first).
 */
public class UserInfoBean {

    private int code;
    private String msg;
    private UserDataBean data;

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

    public UserDataBean getData() {
        return data;
    }

    public void setData(UserDataBean data) {
        this.data = data;
    }
}
