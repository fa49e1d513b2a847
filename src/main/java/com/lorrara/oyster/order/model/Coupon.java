/*
 * Holds a coupon's validity window as two long timestamps and its lifecycle state, which starts at
 * Prepare; each state constant also carries a lowercase name string.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;

/**
 * Coupon : 优惠券
 */
@kotlin.Metadata
public final class Coupon extends BaseEntity {
    private CouponState state = CouponState.Prepare;
    /**
     * Both times stay 0 until their setters are called.
     */
    private long startTime;
    private long endTime;

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final CouponState getState() {
        return this.state;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Passing null throws from the check, so state can never become null.
     */
    public final void setState(CouponState state) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public String toString() {
        return "Coupon(state=" + this.state + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }

    @kotlin.Metadata
    public enum CouponState {
        Prepare("preparing"),
        Ready("ready"),
        Used("used"),
        Expired("expired");
        
        /**
         * The lowercase text paired with each constant, for example Used carries "used"; the
         * constructor sets it once.
         */
        final String jsonName;

        private CouponState(String jsonName) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(jsonName, "jsonName");
            this.jsonName = jsonName;
        }
    }
}
