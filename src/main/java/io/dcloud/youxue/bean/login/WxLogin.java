package io.dcloud.youxue.bean.login;

/**
 * Answer of WeChat's oauth2 access_token call: errcode is 0 (absent) on success, openid the user.
 */
public class WxLogin {

    private int errcode;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
