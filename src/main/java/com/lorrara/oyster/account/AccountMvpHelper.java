/*
 * Holds an AuthView and offers two static casts: one turns a BasePresenter into an AppPresenter,
 * the other turns a LoginPresenterImpl into a LoginPresenter. Both casts first reject a null
 * argument through Intrinsics.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.base.BasePresenter;

@Metadata
public final class AccountMvpHelper {
    final AuthView mvpView;

    public AccountMvpHelper(AuthView authView) {
        Intrinsics.checkParameterIsNotNull(authView, "mvpView");
        this.mvpView = authView;
    }

    /**
     * A presenter that is not an AppPresenter fails here with ClassCastException at the moment of
     * the call.
     */
    public static AppPresenter toPresenter(BasePresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return (AppPresenter) presenter;
    }

    public static LoginPresenter toView(LoginPresenterImpl loginPresenterImpl) {
        Intrinsics.checkParameterIsNotNull(loginPresenterImpl, "presenter");
        return (LoginPresenter) loginPresenterImpl;
    }

}
