/*
 * Holds the MainMvpView for MainModule_ProvideMvpViewFactory and widens MainPresenterImpl to
 * MainPresenter; the constructor and providePresenter both reject null arguments with the Kotlin
 * null check.
 */
package com.lorrara.oyster.main;

public final class MainModule {

    final MainMvpView mvpView;

    public MainModule(MainMvpView mvpView) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.mvpView = mvpView;
    }

    public static MainPresenter providePresenter(MainPresenterImpl presenter) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(presenter, "p");
        return presenter;
    }
}
