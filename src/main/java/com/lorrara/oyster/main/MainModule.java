package com.lorrara.oyster.main;

/**
 * Supplies the main screen's view and exposes MainPresenterImpl as MainPresenter.
 */
public final class MainModule {

    final MainMvpView mvpView;

    public MainModule(MainMvpView mvpView) {
        c.d.b.f_2.b(mvpView, "mvpView");
        this.mvpView = mvpView;
    }

    public static MainPresenter providePresenter(MainPresenterImpl presenter) {
        c.d.b.f_2.b(presenter, "p");
        return presenter;
    }
}
