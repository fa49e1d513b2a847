package com.lorrara.oyster.account;

import c.Metadata;
import c.d.b.Intrinsics;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.mvp.Presenter;

@Metadata
public final class AccountMvpHelper {
    final AuthView mvpView;

    public AccountMvpHelper(AuthView authView) {
        Intrinsics.b(authView, "mvpView");
        this.mvpView = authView;
    }

    /**
     * Unchecked cast: any Presenter that is not an AppPresenter fails here with
     * ClassCastException.
     */
    public static AppPresenter toPresenter(Presenter presenter) {
        Intrinsics.b(presenter, "presenter");
        return (AppPresenter) presenter;
    }

    /**
     * Same rule: throws ClassCastException unless the instance is a LoginPresenter.
     */
    public static LoginPresenter toView(LoginPresenterImpl loginPresenterImpl) {
        Intrinsics.b(loginPresenterImpl, "presenter");
        return (LoginPresenter) loginPresenterImpl;
    }

}
