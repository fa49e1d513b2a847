/*
 * Holds a delivery date as a long with a list of time slots, and offers one preset slot built once
 * in the static initializer. Equality and hashing read only the date, so two slots with the same
 * date match whatever their lists hold.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public final class DeliverySlot extends BaseEntity {
    public static final DeliverySlot 尽快;
    public static final Companion Companion = new Companion((byte) 0);
    private long date;
    private final List<TimeSlot> timeList;

    static {
        // One shared static instance: date -1 with a single TimeSlot(-2). Its list is mutable,
        // so anything added is seen by every user.
        DeliverySlot asap = new DeliverySlot();
        asap.date = -1L;
        asap.timeList.add(new TimeSlot(-2L));
        尽快 = asap;
    }

    public DeliverySlot() {
        // The field is final and getTimeList returns this same list, so callers change a slot's
        // times by editing that list in place.
        this.timeList = new ArrayList();
    }

    @Override
    public final boolean equals(Object other) {
        // Example: two slots with date 5 are equal even if one list is empty and the other holds
        // three entries.
        return this == other ? true : !(other instanceof DeliverySlot) ? false : date == ((DeliverySlot) other).date;
    }

    public final long getDate() {
        return this.date;
    }

    public final List<TimeSlot> getTimeList() {
        return this.timeList;
    }

    @Override
    public final int hashCode() {
        // Boxing the date and using Long's hash keeps hashCode in step with equals, which also
        // compares only the date.
        return Long.valueOf(this.date).hashCode();
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
