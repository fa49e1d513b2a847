package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's AuthTask (sign-in service, not served): a plain sign-in that
 * grants the request. The Alipay account of this device is an id made once and kept in the app's
 * preferences; each call hands out a fresh auth code for it, in the SDK's result format.
 */
public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        SharedPreferences prefs = activity.getSharedPreferences("com.alipay.sdk.auth", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = "2088" + String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())).substring(0, 12);
            prefs.edit().putString("userId", userId).apply();
        }
        Map<String, String> result = new HashMap<>();
        if (authInfo == null || authInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "参数错误");
            result.put("result", "");
            return result;
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=\"true\"&result_code=\"200\"&alipay_open_id=\"" + "open" + userId
                + "\"&auth_code=\"" + authCode + "\"&user_id=\"" + userId + "\"");
        return result;
    }
}
