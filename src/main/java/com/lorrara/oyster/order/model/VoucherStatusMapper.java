/*
 * Converts a koubei voucher status response into a Coupon with a state, a start time and an end
 * time.
 */
package com.lorrara.oyster.order.model;

import android.text.TextUtils;

import com.lorrara.oyster.order.payment.detail.Voucher;

import rx.functions.Func1;

final class VoucherStatusMapper<T, R> implements Func1<T, R> {
    public static final VoucherStatusMapper INSTANCE = new VoucherStatusMapper<>();

    @Override
    public final R call(T obj) {
        Voucher r = (Voucher) obj;
        Coupon c = new Coupon();
        String s = r.getVoucherStatus();
        // The status is compared with each state's jsonName in turn: Expired, then Ready, then
        // Used. Null or any other value yields Prepare.
        c.setState(TextUtils.equals(s, Coupon.CouponState.Expired.jsonName) ? Coupon.CouponState.Expired : TextUtils.equals(s, Coupon.CouponState.Ready.jsonName) ? Coupon.CouponState.Ready : TextUtils.equals(s, Coupon.CouponState.Used.jsonName) ? Coupon.CouponState.Used : Coupon.CouponState.Prepare);
        c.setStartTime(r.getStartTime());
        c.setEndTime(r.getEndTime());
        return (R) c;
    }
}
