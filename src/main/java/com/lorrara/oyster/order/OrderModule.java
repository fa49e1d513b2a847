/*
 * Carries the view and treat that the order component hands out; both are null-checked on
 * construction and read directly by the provide factories. provideOrderPresenter exposes an
 * OrderPayPresenter under its OrderPresenter supertype without wrapping it.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.treat.model.Treat;
import kotlin.jvm.internal.Intrinsics;

public final class OrderModule {
    final OrderView view;
    final Treat treat;

    public OrderModule(OrderView orderView, Treat treat) {
        Intrinsics.checkParameterIsNotNull(orderView, "mvpView");
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        this.view = orderView;
        this.treat = treat;
    }

    /**
     * Static, so the presenter factory calls it without touching the module instance; it rejects a
     * null presenter.
     */
    public static final OrderPresenter provideOrderPresenter(OrderPayPresenter orderPayPresenter) {
        Intrinsics.checkParameterIsNotNull(orderPayPresenter, "presenter");
        return orderPayPresenter;
    }
}
