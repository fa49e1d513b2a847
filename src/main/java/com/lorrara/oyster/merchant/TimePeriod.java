/*
 * Holds a window as two millisecond offsets, begin and end, and checks whether a moment's offset
 * from a calendar reference falls inside it.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.Calendar;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class TimePeriod extends BaseEntity {
    private long begin;
    private long end;

    public final long getBegin() {
        return this.begin;
    }

    public final void setBegin(long begin) {
        this.begin = begin;
    }

    public final long getEnd() {
        return this.end;
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    public final boolean isInPeriod() {
        return isInPeriod(System.currentTimeMillis());
    }

    /**
     * Measures timeMillis from clearTime's result for the current Calendar, not for the day
     * timeMillis falls on. It then treats begin as inclusive and end as exclusive: with begin 1000
     * and end 2000, offsets 1000 and 1999 are in and 2000 is out.
     */
    public final boolean isInPeriod(long timeMillis) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        long timeInMillis = timeMillis - OysterExtensionsKt.clearTime(instance).getTimeInMillis();
        return this.begin <= timeInMillis && this.end - 1 >= timeInMillis;
    }
}
