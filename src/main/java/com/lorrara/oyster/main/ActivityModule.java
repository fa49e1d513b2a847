/*
 * Holds the main activity view for the factories that read mvpView, and widens AppPresenterImpl
 * and ProfilePresenter to the interface types injected elsewhere.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;

public class ActivityModule {

    MainActivityView mvpView;

    public ActivityModule(MainActivityView mvpView) {
        this.mvpView = mvpView;
    }

    public static AppPresenter provideRepository(AppPresenterImpl service) {
        return service;
    }

    public static ActivityPresenter providePresenter(ProfilePresenter delegate) {
        return delegate;
    }
}
