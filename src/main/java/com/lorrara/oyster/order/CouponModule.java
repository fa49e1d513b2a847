/*
 * Holds the screen's CouponView for CouponViewFactory and supplies the binding that exposes a
 * CouponPresenterImpl as a CouponPresenter. The Kotlin intrinsic checks throw on a null view or a
 * null presenter.
 */
package com.lorrara.oyster.order;

import kotlin.jvm.internal.Intrinsics;

public final class CouponModule {
    final CouponView view;
    
    public CouponModule(CouponView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }
    
    public static CouponPresenter providePresenter(CouponPresenterImpl couponPresenterImpl) {
        Intrinsics.checkParameterIsNotNull(couponPresenterImpl, "p");
        // Upcast only: the same object is returned.
        return (CouponPresenter) couponPresenterImpl;
    }
}
