/*
 * Wraps one Reservation. The constructor creates an empty one, so getReservation() returns a
 * non-null object unless setReservation(null) was called.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class ReservationWrapper extends BaseEntity {
    private Reservation reservation;

    public ReservationWrapper() {
        this.reservation = new Reservation();
    }

    public final Reservation getReservation() {
        return this.reservation;
    }

    public final void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }
}
