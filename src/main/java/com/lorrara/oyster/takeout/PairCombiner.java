package com.lorrara.oyster.takeout;

import java.util.List;

final class PairCombiner implements rx.c.f_2 {

    public static final PairCombiner INSTANCE = new PairCombiner();

    PairCombiner() {
    }

    /**
     * Pairs addresses with time slots so the next step can use both the first address and the
     * dates.
     */
    public final c.d_2<List<RegularAddress>, List<DeliverySlot>> a(List<RegularAddress> t1, List<DeliverySlot> t2) {
        return new c.d_2<>(t1, t2);
    }

    @Override
    public Object a(Object t1, Object t2) {
        return a((List<RegularAddress>) t1, (List<DeliverySlot>) t2);
    }
}
