package com.lorrara.oyster.order.thirdpay;

final class CardBindSubscriberSetter<T> implements rx.j.a_2 {
    final CardBindImpl cardBindImpl;

    CardBindSubscriberSetter(CardBindImpl cardBindImpl) {
        this.cardBindImpl = cardBindImpl;
    }

    @Override
    public final void a(Object subscriber) {
        CardBindImpl.setSubscriber(this.cardBindImpl, (rx.k) subscriber);
    }
}
