package com.lorrara.oyster.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lorrara.android.toolkit.pay.alipay.PayResult;

/**
 * Alipay's result for the older personal-pay screen. "9000" or "8000" counts as paid, and the
 * payment is then checked; any other status shows a message. It is removed after one result.
 */
final class PayResultReceiver extends BroadcastReceiver {
    private final OrderPayActivity activity;

    PayResultReceiver(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PayResult payResult = (PayResult) intent.getSerializableExtra("payResult");
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
            activity.presenter.pay(activity.treat, "aliPay");
        } else {
            activity.showMessage("支付失败");
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
