/*
 * Dagger module holding the activity as the MVP view. providePresenter exposes a
 * ConfirmActualAttendeePresenterImpl as the ActivityComponent the activity receives.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmActualAttendeeModule {
    /**
     * Read directly by ConfirmActualAttendeeModule_ProvideViewFactory.
     */
    final ConfirmActualAttendeeView view;

    public static ActivityComponent providePresenter(ConfirmActualAttendeePresenterImpl p) {
        Intrinsics.checkParameterIsNotNull(p, "p");
        return (ActivityComponent)p;
    }

    public ConfirmActualAttendeeModule(ConfirmActualAttendeeView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }
}
