/*
 * Callbacks the coupon presenter calls: one show method per coupon state, one for instructions and
 * one for errors, on top of ErrorView.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.QaGroup;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.order.model.Coupon;

public interface CouponView extends ErrorView {
    
    void showError(Throwable paramThrowable);
    
    void showExpired(Coupon paramCoupon);
    
    void showInstructions(QaGroup paramQaGroup);
    
    void showPrepare(Coupon paramCoupon);
    
    void showReady(Coupon paramCoupon);
    
    void showUsed(Coupon paramCoupon);
}
