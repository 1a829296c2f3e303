package io.dcloud.youxue.bean;

import java.util.Map;

/**
 * Result map that Alipay's PayTask.payV2 returns, read by key: resultStatus ("9000" paid,
 * "6001" cancelled, ...) and result (the signed answer).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
