/*
 * Carries the preview of an order's contract. code and msg give the status, and data holds the
 * document address as a plain String, which is null when the key is absent.
 */
package io.dcloud.youxue.bean.mine;

/**
 * 订单合同预览：data 为 PDF 地址。
 */
public class ContractLookPreviewBean {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
