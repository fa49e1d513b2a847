/*
 * Entity carrying a list of DateSlot entries. getDateList returns null until a list is set.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class DateListWrapper extends BaseEntity {
    private List<DateSlot> dateList;

    public List<DateSlot> getDateList() {
        return this.dateList;
    }

    public void setDateList(List<DateSlot> dateList) {
        this.dateList = dateList;
    }
}
