/*
 * Contract a screen offers to presenters and helpers: delayed posting, messages, finishing, and
 * access to the application, its component and one shared subscription set.
 */
package com.lorrara.oyster.base;

import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.common.injection.component.AppComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.subscriptions.CompositeSubscription;

public interface ActivityView {
    void postDelayed2(Function0<Unit> runnable, final long delayMillis);

    void showMessage(String message);

    /**
     * Both defaults only forward, so an implementer supplies postDelayed2 and showMessage and gets
     * the other names for free.
     */
    default void postDelayed(Function0<Unit> runnable, long delayMillis) {
        postDelayed2(runnable, delayMillis);
    }

    default void showToast(String message) {
        showMessage(message);
    }

    void finish();

    OysterApplication getApp();

    AppComponent getAppComponent();

    CompositeSubscription getSubscriptions();
}
