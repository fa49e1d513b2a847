/*
 * Ignores the offline-pay response and emits a new Order with id -1 and pay way Cash.
 */
package com.lorrara.oyster.order.model;

import rx.functions.Func1;

final class CashPayDefaultMapper<T, R> implements Func1<T, R> {
    public static final CashPayDefaultMapper INSTANCE = new CashPayDefaultMapper<>();

    @Override
    public final R call(T obj) {
        Order order = new Order(-1L);
        order.setPayWay(PayWay.Cash);
        return (R) order;
    }
}
