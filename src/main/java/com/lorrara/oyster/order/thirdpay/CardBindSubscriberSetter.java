/*
 * Serves as the OnSubscribe of an rx Single. When the Single is subscribed, call hands the
 * subscriber to the CardBindImpl so that onCancel can complete it later.
 */
package com.lorrara.oyster.order.thirdpay;

final class CardBindSubscriberSetter<T> implements rx.Single.OnSubscribe {
    final CardBindImpl cardBindImpl;

    CardBindSubscriberSetter(CardBindImpl cardBindImpl) {
        this.cardBindImpl = cardBindImpl;
    }

    @Override
    public final void call(Object subscriber) {
        CardBindImpl.setSubscriber(this.cardBindImpl, (rx.SingleSubscriber) subscriber);
    }
}
