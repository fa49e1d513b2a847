/*
 * Pairs a date kept as a String with a list of time slots. Both are null until set. The getter
 * returns the stored list itself, so changes made through it affect this slot.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class DateSlot extends BaseEntity {
    private String date;
    private List<TimeSlot> timeList;

    public final String getDate() {
        return this.date;
    }

    public final List<TimeSlot> getTimeList() {
        return this.timeList;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setTimeList(List<TimeSlot> timeList) {
        this.timeList = timeList;
    }
}
