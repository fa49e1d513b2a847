/*
 * Computes the delivery day that follows a given one. The result is a new DeliverySlot holding
 * every given time slot. It is dated today at midnight when the input equals DeliverySlot.尽快, and
 * otherwise one calendar day after the input's date. ReceiveTimeSelector calls it to move a
 * selection onto the next day.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.OysterExtensionsKt;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReceiveDateCalculator extends Lambda implements Function2 {
    public static final ReceiveDateCalculator INSTANCE = new ReceiveDateCalculator();

    ReceiveDateCalculator() {
        super(2);
    }

    public static DeliverySlot computeDate(DeliverySlot deliverySlot, List<TimeSlot> list) {
        Intrinsics.checkParameterIsNotNull(deliverySlot, "currentDate");
        Intrinsics.checkParameterIsNotNull(list, "timeList");
        DeliverySlot deliverySlot2 = new DeliverySlot();
        deliverySlot2.getTimeList().addAll((Collection) list);
        Calendar instance = Calendar.getInstance();
        DeliverySlot.Companion companion = DeliverySlot.Companion;
        // For 尽快 the input's own date is not used; the current day from the clock is taken
        // instead.
        if (Intrinsics.areEqual((Object) deliverySlot, (Object) DeliverySlot.尽快)) {
            Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
            OysterExtensionsKt.clearTime(instance);
            deliverySlot2.setDate(instance.getTimeInMillis());
        } else {
            Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
            instance.setTime(new Date(deliverySlot.getDate()));
            // Adds one day of year to the input timestamp while keeping its time of day, so
            // midnight of one day becomes midnight of the next.
            instance.add(6, 1);
            deliverySlot2.setDate(instance.getTimeInMillis());
        }
        return deliverySlot2;
    }

    /**
     * Function2 form of computeDate, casting its two arguments.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return computeDate((DeliverySlot) obj, (List) obj2);
    }
}
