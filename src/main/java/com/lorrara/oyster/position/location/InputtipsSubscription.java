/*
 * Cancels a pending Inputtips query for one RxJava subscriber. Unsubscribing detaches the shared
 * callback from its Inputtips object, so no later answer is delivered through it, and then records
 * the unsubscribed state.
 */
package com.lorrara.oyster.position.location;

import rx.Subscription;

public final class InputtipsSubscription implements Subscription {
    final LocationRepository.InputtipsCallback callback;
    private boolean unsubscribed;

    InputtipsSubscription(LocationRepository.InputtipsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        LocationRepository.InputtipsCallback.access$getInputTips$p(this.callback).setInputtipsListener(null);
        this.unsubscribed = true;
    }
}
