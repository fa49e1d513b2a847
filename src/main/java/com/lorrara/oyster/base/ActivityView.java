package com.lorrara.oyster.base;

import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.common.injection.component.AppComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ActivityView {
    void postDelayed2(Function0<Unit> runnable, final long delayMillis);

    void showMessage(String message);

    void finish();

    OysterApplication getApp();

    AppComponent getAppComponent();

    /**
     * BaseFragment returns the same instance for the fragment's life; BasePresenter.detachView
     * acts on it.
     */
    rx.h.b_2 getSubscriptions();
}
