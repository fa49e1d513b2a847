package com.lorrara.oyster.takeout;

import java.util.List;

final class TripleCombiner implements rx.functions.Func3 {

    public static final TripleCombiner INSTANCE = new TripleCombiner();

    TripleCombiner() {
    }

    /**
     * Order matters: the load handler reads addresses as first, dates as second and merchants as third.
     */
    public final kotlin.Triple<List<RegularAddress>, List<DeliverySlot>, List<TakeOutMerchant>> call(List<RegularAddress> t1, List<DeliverySlot> t2, List<TakeOutMerchant> t3) {
        return new kotlin.Triple<>(t1, t2, t3);
    }

    @Override
    public Object call(Object t1, Object t2, Object t3) {
        return call((List<RegularAddress>) t1, (List<DeliverySlot>) t2, (List<TakeOutMerchant>) t3);
    }
}
