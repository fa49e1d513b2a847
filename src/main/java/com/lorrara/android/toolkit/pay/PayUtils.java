/*
 * Starts a payment by choosing a third-party SDK from the PayInfo's payType. The Alipay path runs
 * the blocking payV2 call on a new thread and reports back through a local broadcast that carries
 * a PayResult. The WeChat path registers the app id and hands a PayReq to the WeChat app, whose
 * result does not come back through this class. The two check methods let callers test whether
 * WeChat is available before they offer that path.
 */
package com.lorrara.android.toolkit.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
                // payV2 blocks until the user finishes paying, so it runs off the calling thread.
                // For that reason the result goes back by broadcast rather than as a return value.
                new Thread() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(info.getInfo(), true);

                        PayResult payResult = new PayResult(result);


                        // Listeners must register with LocalBroadcastManager for this action and
                        // read the "payResult" extra. setPackage limits the intent to this app.
                        Intent intent = new Intent("com.lorrara.oyster.PAY_RESULT");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("payResult", payResult);
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    }
                }.start();
                break;
            case "wechatPay":
                IWXAPI api = WXAPIFactory.createWXAPI(activity, payInfo.getAppid());
                // registerApp is called with the same app id as the request, and it comes before
                // sendReq.
                api.registerApp(payInfo.getAppid());
                PayReq req = new PayReq();

                req.appId = payInfo.getAppid();
                req.partnerId = payInfo.getPartnerid();
                req.prepayId = payInfo.getPrepayid();
                req.packageValue = payInfo.getPackageValue();
                req.nonceStr = payInfo.getNoncestr();
                req.timeStamp = payInfo.getTimestamp();
                req.sign = payInfo.getSign();

                api.sendReq(req);
                break;

            // Every other type, including "wechatQRPay" and the "unknown" default, only shows a
            // toast saying the payment method isn't supported yet.
            default:
                Toast.makeText(activity, "暂不支持该支付方式！", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public static boolean isWechatInstalled(Activity activity) {
        return WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled();
    }

    public static boolean isWechatPaySupported(Activity activity) {
        // Returns true when the installed WeChat reports an API level at or above the minimum that
        // payment needs.
        return WXAPIFactory.createWXAPI(activity, null).getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
