/*
 * Tags the WeChat parameters from a channel response as "wechatPay" and emits them as the PayInfo.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.order.payment.detail.PayResultWrapper;

import rx.functions.Func1;

final class WechatPayParamsMapper<T, R> implements Func1<T, R> {
    public static final WechatPayParamsMapper INSTANCE = new WechatPayParamsMapper<>();

    @Override
    public final R call(T obj) {
        PayResultWrapper it = (PayResultWrapper) obj;
        PayInfo p = it.getWechatpayParams();
        // Absent WeChat parameters are emitted as null rather than replaced.
        if (null != p) {
            p.setPayType("wechatPay");
        }
        return (R) p;
    }
}
