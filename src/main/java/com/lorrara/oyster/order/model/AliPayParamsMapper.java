/*
 * Turns a payment-channel response into a PayInfo tagged "aliPay" that carries only the Alipay
 * parameters. PaymentRepository applies it to takeout orders paid by Alipay.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.order.payment.detail.PayResultWrapper;

import rx.functions.Func1;

final class AliPayParamsMapper<T, R> implements Func1<T, R> {
    public static final AliPayParamsMapper INSTANCE = new AliPayParamsMapper<>();

    @Override
    public final R call(T obj) {
        PayResultWrapper it = (PayResultWrapper) obj;
        PayInfo info = new PayInfo();
        info.setPayType("aliPay");
        info.setInfo(it.getAlipayParams());
        return (R) info;
    }
}
