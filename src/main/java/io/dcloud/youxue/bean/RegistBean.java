package io.dcloud.youxue.bean;

/**
 * Reply of the older /blem/ API: err 0 is success, msg the server message.
 */
public class RegistBean {

    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
