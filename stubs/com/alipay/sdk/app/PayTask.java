/*
 * Stand-in for com.alipay.sdk.app.PayTask (the Alipay SDK), which no registry serves. There is no
 * Alipay client or service behind it, so no payment ever happens: payV2 answers at once with the
 * cancelled result ("6001"), in the map form YPayActivity reads through PayResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, result and memo, as the SDK answers. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付：没有可用的支付宝");
        return result;
    }
}
