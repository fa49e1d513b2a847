/*
 * Abstract presenter bound to a MainActivityView; subclasses supply release, loadData and refresh,
 * and the constructor rejects a null view after passing it to BasePresenter.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.base.BasePresenter;

public abstract class ActivityPresenter extends BasePresenter<MainActivityView> {
    public ActivityPresenter(MainActivityView mvpView) {
        super(mvpView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract void release();

    public abstract void loadData();

    public abstract void refresh();
}
