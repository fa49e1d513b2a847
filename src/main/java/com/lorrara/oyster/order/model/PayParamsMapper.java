/*
 * Builds a PayInfo from a third-party pay response and prefers the WeChat parameters when they are
 * present.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.order.payment.detail.PayResultWrapper;

import rx.functions.Func1;

final class PayParamsMapper<T, R> implements Func1<T, R> {
    public static final PayParamsMapper INSTANCE = new PayParamsMapper<>();

    @Override
    public final R call(T obj) {
        PayResultWrapper it = (PayResultWrapper) obj;
        PayInfo info = it.getWechatpayParams();
        // With no WeChat parameters, a new PayInfo is filled from the Alipay ones; otherwise the
        // object from the response is reused and tagged.
        if (null == info) {
            info = new PayInfo();
            info.setInfo(it.getAlipayParams());
            info.setPayType("aliPay");
        } else {
            info.setPayType("wechatPay");
        }
        return (R) info;
    }
}
