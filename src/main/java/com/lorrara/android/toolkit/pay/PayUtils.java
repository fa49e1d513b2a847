package com.lorrara.android.toolkit.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.e.b.b.h.d_2;
import com.lorrara.android.toolkit.pay.alipay.PayResult;

import java.util.Map;

public final class PayUtils {

    /**
     * 微信、支付宝等支付方式
     */
    public static void pay(final Activity activity, PayInfo payInfo) {

        switch (payInfo.getPayType()) {
            case "aliPay":
                final PayInfo info = payInfo;
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The
                // result comes back only as a local broadcast.
                new Thread() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(info.getInfo(), true);

                        PayResult payResult = new PayResult(result);


                        // Receivers must register with LocalBroadcastManager for this action and
                        // read the "payResult" extra.
                        Intent intent = new Intent("com.lorrara.oyster.PAY_RESULT");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("payResult", payResult);
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    }
                }.start();
                break;
            case "wechatPay":
                com.e.b.b.h.a_2 api = d_2.a(activity, payInfo.getAppid());
                api.a(payInfo.getAppid());
                com.e.b.b.g.a_2 req = new com.e.b.b.g.a_2();

                req.c = payInfo.getAppid();
                req.d = payInfo.getPartnerid();
                req.e = payInfo.getPrepayid();
                req.h = payInfo.getPackageValue();
                req.f = payInfo.getNoncestr();
                req.g = payInfo.getTimestamp();
                req.i = payInfo.getSign();

                api.a(req);
                break;

            // "wechatQRPay" also lands here, since only aliPay and wechatPay are handled.
            default:
                Toast.makeText(activity, "暂不支持该支付方式！", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public static boolean isWechatInstalled(Activity activity) {
        return d_2.a(activity, null).a();
    }

    public static boolean isWechatPaySupported(Activity activity) {
        return d_2.a(activity, null).b();
    }
}
