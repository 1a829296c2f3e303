/*
 * Tells whether an invoice is still waiting for its billing details, with code and msg as the
 * call's status.
 */
package io.dcloud.youxue.bean.mine;

/**
 * 是否有待提交开票信息的发票：data 为 true 时弹开票意向框。
 */
public class GetInvoicePopBean {

    private int code;
    private String msg;
    private boolean data;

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

    /**
     * The boolean getter is named isData, not getData. A missing key leaves false, so no dialog is
     * shown.
     */
    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
