/*
 * Zero-argument function that repeats the address selection recorded in a RetryOnError: it calls
 * selectAddress on that presenter with that id and returns Unit.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
final class RetryAction extends Lambda implements Function0 {
    final RetryOnError retryOnError;

    RetryAction(RetryOnError retryOnError) {
        super(0);
        this.retryOnError = retryOnError;
    }

    @Override
    public final Object invoke() {
        this.retryOnError.presenter.selectAddress(this.retryOnError.addressId);
        return Unit.INSTANCE;
    }
}
