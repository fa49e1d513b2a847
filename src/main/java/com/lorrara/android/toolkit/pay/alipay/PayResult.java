package com.lorrara.android.toolkit.pay.alipay;

import java.io.Serializable;
import java.util.Map;

/**
 * The result map of the Alipay SDK's payV2 ("resultStatus", "result", "memo"). A resultStatus of
 * "9000" means paid, "8000" that the payment is being processed.
 */
public final class PayResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
