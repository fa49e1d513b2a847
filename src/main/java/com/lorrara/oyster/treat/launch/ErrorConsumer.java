/*
 * RxJava error callback for SelectPresenter.loadData. It hides the view's loading indicator and
 * passes the Throwable to handleError, with false as the second argument.
 */
package com.lorrara.oyster.treat.launch;

import kotlin.Metadata;
import rx.functions.Action1;

@Metadata
final class ErrorConsumer<T> implements Action1 {
    final SelectPresenter presenter;

    ErrorConsumer(final SelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object o) {
        final Throwable t = (Throwable) o;
        this.presenter.view.hideLoading();
        this.presenter.view.handleError(t, false);
    }
}
