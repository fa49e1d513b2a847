/*
 * Holds the view given at construction for the view factory, and exposes a ThirdPayPresenter as a
 * BaseThirdPayPresenter; the constructor and providePresenter both reject null arguments.
 */
package com.lorrara.oyster.order.thirdpay;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdPayModule {
    final ThirdPayView2 view;

    public ThirdPayModule(ThirdPayView2 mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }

    public static BaseThirdPayPresenter providePresenter(ThirdPayPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter;
    }
}
