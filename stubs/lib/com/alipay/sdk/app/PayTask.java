package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing, not served): no payment is made, and every order
 * comes back unpaid, as when the user leaves the Alipay page ("6001").
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
