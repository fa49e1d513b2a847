/*
 * Describes a voucher's validity window as start and end time longs plus a status string, each
 * with a plain getter and setter.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Voucher extends BaseEntity {
    /**
     * The two times are stored independently and default to 0; nothing here orders them or fixes
     * their unit.
     */
    private long endTime;
    private long startTime;
    private String voucherStatus = "";

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getVoucherStatus() {
        return this.voucherStatus;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }
}
