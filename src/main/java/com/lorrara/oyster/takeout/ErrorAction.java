/*
 * Error callback for the page load in PickDishPresenter.attachView: it hides the loading
 * indicator, then passes the Throwable to handleError with false.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.PickDishView;
import rx.functions.Action1;

final class ErrorAction<T> implements Action1 {
    final PickDishView view;

    ErrorAction(PickDishView pickDishView) {
        this.view = pickDishView;
    }

    @Override
    public final void call(Object t) {
        Throwable th = (Throwable) t;
        this.view.hideLoading();
        this.view.handleError(th, false);
    }
}
