/*
 * Final error handler for loadData, which hides the loading indicator and then hands the failure
 * to the view with showError always true.
 */
package com.lorrara.oyster.main;

final class ErrorAction<T> implements rx.functions.Action1<Throwable> {
    final ProfilePresenter presenter;
    final boolean showError = true;

    ErrorAction(ProfilePresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void call(Throwable th) {
        this.presenter.getView().hideLoading();
        this.presenter.getView().handleError(th, this.showError);
    }
}
