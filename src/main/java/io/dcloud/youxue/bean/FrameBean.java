package io.dcloud.youxue.bean;

/**
 * Reply of the older /blem/ API asking whether the evaluation dialog is to be shown (data true).
 */
public class FrameBean {

    private int err;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
