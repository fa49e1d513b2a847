/*
 * Keeps the non-null view given at construction for the view factory, and returns a given
 * presenter implementation unchanged as its abstract presenter type.
 */
package com.lorrara.oyster.person;

import kotlin.jvm.internal.Intrinsics;

public final class BindAccountModule {

    final BindAccountView mvpView;

    public BindAccountModule(BindAccountView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.mvpView = mvpView;
    }

    public static BindAccountPresenter providePresenter(BindAccountPresenterImpl presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter;
    }
}
