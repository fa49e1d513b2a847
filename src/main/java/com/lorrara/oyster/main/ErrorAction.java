package com.lorrara.oyster.main;

final class ErrorAction<T> implements rx.c.b_2<Throwable> {
    final MainPresenter2 presenter;
    final boolean showError = true;

    ErrorAction(MainPresenter2 mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void a(Throwable th) {
        // Loading is hidden first, so a failure never leaves the loadData indicator on screen.
        this.presenter.view.hideLoading();
        this.presenter.view.handleError(th, this.showError);
    }
}
