/*
 * Joins a list of addresses and a list of delivery dates into one Pair, with addresses first; the
 * untyped call only casts and forwards.
 */
package com.lorrara.oyster.takeout;

import java.util.List;

final class PairCombiner implements rx.functions.Func2 {

    public static final PairCombiner INSTANCE = new PairCombiner();

    PairCombiner() {
    }

    public final kotlin.Pair<List<RegularAddress>, List<DeliverySlot>> call(List<RegularAddress> t1, List<DeliverySlot> t2) {
        return new kotlin.Pair<>(t1, t2);
    }

    @Override
    public Object call(Object t1, Object t2) {
        return call((List<RegularAddress>) t1, (List<DeliverySlot>) t2);
    }
}
