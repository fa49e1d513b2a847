package com.lorrara.oyster.order;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the view of the older personal-pay screen, around which its presenter is built.
 */
public final class OrderPayModule {
    final OrderPayView view;

    public OrderPayModule(OrderPayView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }
}
