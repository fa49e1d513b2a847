/*
 * Record of treat details with public id, name, description and reservation fields. Its creation
 * time is kept in milliseconds.
 */
package com.lorrara.oyster.treat.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.order.preorder.Reservation;

public final class TreatInfo extends BaseEntity {

    public long id;

    private long createdAt;

    public String name = "";

    public String description = "";

    public long resvExtInfo;

    public Reservation preOrderInfo;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    // The incoming value is in seconds; it is stored in milliseconds.
    public final void setCreatedAt(long seconds) {
        // For example, 5 seconds is stored as 5000.
        this.createdAt = 1000L * seconds;
    }
}
