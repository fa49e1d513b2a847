/*
 * Carries the id of a reservation as a single long, which reads 0 until setReservationId stores a
 * value.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class ReservationResult extends BaseEntity {
    private long reservationId;

    public final long getReservationId() {
        return this.reservationId;
    }

    public final void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }
}
