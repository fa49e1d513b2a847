/*
 * Resume function for onErrorResumeNext that turns the failure into a Single, and once subscribed
 * that Single tries the cache through CacheFallbackAction, sharing the presenter and the handled
 * flag.
 */
package com.lorrara.oyster.main;

final class CacheFallbackFunc<T, R> implements rx.functions.Func1 {
    final boolean[] handled;
    final ProfilePresenter presenter;

    CacheFallbackFunc(ProfilePresenter mainPresenter, boolean[] zArr) {
        this.presenter = mainPresenter;
        this.handled = zArr;
    }

    @Override
    public final Object call(Object obj) {
        Throwable th = (Throwable) obj;
        return rx.Single.create(new CacheFallbackAction(this, th));
    }
}
