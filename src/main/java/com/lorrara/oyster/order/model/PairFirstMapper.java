/*
 * Takes the first element of a kotlin Pair and casts it to TakeoutOrder; updateOrder uses it to
 * drop the second element of the takeout fetch.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.takeout.TakeoutOrder;

import rx.functions.Func1;

final class PairFirstMapper<T, R> implements Func1<T, R> {
    public static final PairFirstMapper INSTANCE = new PairFirstMapper<>();

    @Override
    public final R call(T obj) {
        Object d = ((kotlin.Pair) obj).getFirst();
        return (R) (TakeoutOrder) d;
    }
}
