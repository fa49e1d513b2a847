/*
 * Entity holding one pickup time as an int. It is zero until setPickupTime is called.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class TimeSlot extends BaseEntity {
    private int pickupTime;

    public final int getPickupTime() {
        return this.pickupTime;
    }

    public final void setPickupTime(int pickupTime) {
        this.pickupTime = pickupTime;
    }
}
