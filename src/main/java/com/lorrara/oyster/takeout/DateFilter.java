/*
 * Keeps only the time slots of a delivery date that still lie in the future, and appends that date
 * to the caller's list only when at least one slot remains. The invoke method casts its two
 * arguments and forwards them to addFutureTimes.
 */
package com.lorrara.oyster.takeout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class DateFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final DateFilter INSTANCE = new DateFilter();

    DateFilter() {
        super(2);
    }

    // 只保留晚于当前时间的时段，仍有时段的日期加入列表
    public static void addFutureTimes(List<DeliverySlot> list, DeliverySlot date) {
        List<TimeSlot> filterTimes = date.getTimeList();
        Collection arrayList = new ArrayList();
        for (Object element : filterTimes) {
            TimeSlot time = (TimeSlot) element;
            // A slot's absolute moment is the date value plus the slot's time value, compared
            // against the current clock in milliseconds.
            if (date.getDate() + time.getTime() > System.currentTimeMillis()) {
                arrayList.add(element);
            }
        }
        List<TimeSlot> filteredTimes = (List) arrayList;

        if (!filteredTimes.isEmpty()) {
            // The date's own slot list is rewritten in place, so anyone holding this DeliverySlot
            // sees the pruned slots too.
            date.getTimeList().clear();
            date.getTimeList().addAll(filteredTimes);
            list.add(date);
        }
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        addFutureTimes((List) t1, (DeliverySlot) t2);
        return kotlin.Unit.INSTANCE;
    }
}
