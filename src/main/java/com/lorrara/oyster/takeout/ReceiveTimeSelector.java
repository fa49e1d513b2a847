/*
 * Picks the first reachable delivery time. Starting from a given day, it returns the first slot in
 * list order that TakeOutHelper.isInFuture accepts for the lead time j. If no slot is accepted, it
 * returns the next day with its first slot. PickDishPresenter uses it when the chosen receive time
 * has come too close or is 全时段.
 */
package com.lorrara.oyster.takeout;

import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReceiveTimeSelector extends Lambda implements Function3 {
    public static final ReceiveTimeSelector INSTANCE = new ReceiveTimeSelector();

    ReceiveTimeSelector() {
        super(3);
    }

    public static Pair<DeliverySlot, TimeSlot> selectReceiveTime(long j, List<TimeSlot> list, DeliverySlot deliverySlot) {
        TimeSlot timeSlot;
        Intrinsics.checkParameterIsNotNull(list, "timeList");
        Intrinsics.checkParameterIsNotNull(deliverySlot, "fromDate");
        DeliverySlot.Companion companion = DeliverySlot.Companion;
        // A 尽快 start is replaced by today at midnight before the search.
        if (Intrinsics.areEqual((Object) deliverySlot, (Object) DeliverySlot.尽快)) {
            ReceiveDateCalculator calculator = ReceiveDateCalculator.INSTANCE;
            deliverySlot = ReceiveDateCalculator.computeDate(deliverySlot, list);
        }
        Iterator<TimeSlot> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                timeSlot = null;
                break;
            }
            timeSlot = it.next();
            TakeOutHelper helper = TakeOutHelper.INSTANCE;
            if (TakeOutHelper.isInFuture(deliverySlot, timeSlot, j)) {
                break;
            }
        }
        // nothing fits on this day any more, so take the first slot of the next day
        if (timeSlot == null) {
            ReceiveDateCalculator calculator = ReceiveDateCalculator.INSTANCE;
            deliverySlot = ReceiveDateCalculator.computeDate(deliverySlot, list);
            // The list must not be empty here, or get(0) throws; for a 尽快 start the next day is
            // tomorrow, because the date was already replaced above.
            timeSlot = list.get(0);
        }
        return new Pair<>(deliverySlot, timeSlot);
    }

    /**
     * Function3 form, unboxing the lead time from any Number.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long longValue = ((Number) obj).longValue();
        return selectReceiveTime(longValue, (List) obj2, (DeliverySlot) obj3);
    }
}
