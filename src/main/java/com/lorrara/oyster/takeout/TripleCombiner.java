package com.lorrara.oyster.takeout;

import java.util.List;

final class TripleCombiner implements rx.c.g_2 {

    public static final TripleCombiner INSTANCE = new TripleCombiner();

    TripleCombiner() {
    }

    /**
     * Order matters: the load handler reads addresses as a, dates as b and merchants as c_4.
     */
    public final c.e_2<List<RegularAddress>, List<DeliverySlot>, List<TakeOutMerchant>> a(List<RegularAddress> t1, List<DeliverySlot> t2, List<TakeOutMerchant> t3) {
        return new c.e_2<>(t1, t2, t3);
    }

    @Override
    public Object a(Object t1, Object t2, Object t3) {
        return a((List<RegularAddress>) t1, (List<DeliverySlot>) t2, (List<TakeOutMerchant>) t3);
    }
}
