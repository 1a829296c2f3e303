/*
 * Wraps an older-style reply whose status sits in err rather than code, with a message and a list
 * of field-less entries.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 协议签署信息（agreement/agree_sign_info，旧接口：err / msg / data）。
 */
public class YAgreementBean {

    private int err;
    private String msg;
    /**
     * The entries carry no fields, so only the presence and size of this list hold information.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    // 客户端未读取条目的字段
    public static class DataBean {

    }
}
