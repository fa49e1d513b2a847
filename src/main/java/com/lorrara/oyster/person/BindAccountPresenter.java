/*
 * Defines the three Alipay account operations a bind-account presenter must offer, on top of a
 * base presenter bound to a BindAccountView.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindAccountPresenter extends BasePresenter<BindAccountView> {

    public BindAccountPresenter(BindAccountView mvpView) {
        super(mvpView);
        // The null check runs after super, so the base constructor has already received the
        // argument.
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract void loadAlipayAccount();

    public abstract void bindAlipayAccount();

    public abstract void unbindAlipayAccount();
}
