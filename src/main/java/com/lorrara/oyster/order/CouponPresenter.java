/*
 * Abstract presenter bound to a CouponView. Callers ask it to load a coupon's state by id, read
 * the last loaded coupon, and request usage instructions.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.order.model.Coupon;
import kotlin.jvm.internal.Intrinsics;

public abstract class CouponPresenter extends BasePresenter<CouponView> {
    public CouponPresenter(CouponView couponView) {
        super(couponView);
        // The check comes after super() because a Java constructor must call super first.
        Intrinsics.checkParameterIsNotNull(couponView, "mvpView");
    }

    public abstract void checkCouponState(long couponId);

    public abstract Coupon getCoupon();

    public abstract void loadInstructions();
}
