/*
 * Error handler for selectAddress that keeps the presenter and address id needed to repeat the
 * request.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import rx.functions.Action1;

@Metadata
final class RetryOnError<T> implements Action1 {
    final ElemePresenter presenter;
    final long addressId;

    RetryOnError(ElemePresenter presenter, long addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
    }

    // Retries the address selection after a short delay.
    @Override
    public final void call(Object it) {
        // The error itself is ignored; a RetryAction is posted with a delay of 500, so each
        // failure leads to another selectAddress call.
        ElemePresenter.getMvpView(this.presenter).postDelayed2((Function0) (new RetryAction(this)), 500L);
    }
}
