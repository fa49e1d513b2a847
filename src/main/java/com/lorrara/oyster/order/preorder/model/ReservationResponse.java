/*
 * Wraps the result of a reservation request. revResult stays null until it is set, so callers
 * check it before reading the reservation id.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class ReservationResponse extends BaseEntity {
    private ReservationResult revResult;

    public final ReservationResult getRevResult() {
        return this.revResult;
    }

    public final void setRevResult(ReservationResult revResult) {
        this.revResult = revResult;
    }
}
