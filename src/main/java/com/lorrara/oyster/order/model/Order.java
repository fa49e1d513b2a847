/*
 * Mutable order entity whose identity is its id alone: equals and hashCode compare only the id, so
 * two instances in different states count as equal. The constructor sets the four price fields to
 * -1 to mean "not yet known", the state to Create and the pay way to None, so code that merges
 * orders can tell an unset price from a real zero. Line items live in a list that starts empty.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Order : 订单
 */
@kotlin.Metadata
public class Order extends BaseEntity {
    private List<OrderDetail> details;
    private long createAt;
    private long expireAt;
    private final long id;
    private OrderState state;
    private PayWay payWay;
    /**
     * Null until set, and its setter accepts null, unlike payWay which uses None instead.
     */
    private PayWay exceedPayWay;
    /**
     * Prices are in cents, and -1 marks a price the constructor left unset.
     */
    private long userInputPrice;
    private long actualNeedPayPrice;
    private long corpPaidPrice;
    private long personPaidPrice;
    private String consumeCode;
    private String payInfo;
    private Reminder reminder;
    /**
     * Both attendee counts start at 0.
     */
    private int planAttendee;
    private int actualAttendee;
    private long payToVendorTime;

    public final long getId() {
        return this.id;
    }

    /**
     * Returns the list object itself, so changes made through it change this order.
     */
    public final List<OrderDetail> getDetails() {
        return details;
    }

    public final void setDetails(List<OrderDetail> details) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(details, "<set-?>");
        this.details = details;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final long getExpireAt() {
        return this.expireAt;
    }

    public final OrderState getState() {
        return this.state;
    }

    public final PayWay getPayWay() {
        return this.payWay;
    }

    public final PayWay getExceedPayWay() {
        return this.exceedPayWay;
    }

    public final long getUserInputPrice() {
        return this.userInputPrice;
    }

    public final long getActualNeedPayPrice() {
        return this.actualNeedPayPrice;
    }

    public final long getCorpPaidPrice() {
        return this.corpPaidPrice;
    }

    public final long getPersonPaidPrice() {
        return this.personPaidPrice;
    }

    /**
     * Sum in cents, for example corp 4000 + person 1000 = 5000. While both are still -1 it gives -2, so
     * only read it once prices are set.
     */
    public final long getActualPaidPrice() {
        return this.corpPaidPrice + this.personPaidPrice;
    }

    public final String getConsumeCode() {
        return this.consumeCode;
    }

    public final String getPayInfo() {
        return this.payInfo;
    }

    public final Reminder getReminder() {
        return this.reminder;
    }

    public final int getPlanAttendee() {
        return this.planAttendee;
    }

    public final int getActualAttendee() {
        return this.actualAttendee;
    }

    public final long getPayToVendorTime() {
        return this.payToVendorTime;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * A null state throws from the check.
     */
    public final void setState(OrderState state) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    /**
     * Null throws here too; PayWay.None rather than null stands for no pay way.
     */
    public final void setPayWay(PayWay payWay) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(payWay, "<set-?>");
        this.payWay = payWay;
    }

    public final void setExceedPayWay(PayWay exceedPayWay) {
        this.exceedPayWay = exceedPayWay;
    }

    public final void setUserInputPrice(long userInputPrice) {
        this.userInputPrice = userInputPrice;
    }

    public final void setActualNeedPayPrice(long actualNeedPayPrice) {
        this.actualNeedPayPrice = actualNeedPayPrice;
    }

    public final void setCorpPaidPrice(long corpPaidPrice) {
        this.corpPaidPrice = corpPaidPrice;
    }

    public final void setPersonPaidPrice(long personPaidPrice) {
        this.personPaidPrice = personPaidPrice;
    }

    public final void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public final void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public final void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public final void setPlanAttendee(int planAttendee) {
        this.planAttendee = planAttendee;
    }

    public final void setActualAttendee(int actualAttendee) {
        this.actualAttendee = actualAttendee;
    }

    public final void setPayToVendorTime(long payToVendorTime) {
        this.payToVendorTime = payToVendorTime;
    }

    /**
     * With the -1 sentinels in place, hasExceedPay returns false until a real personal price
     * arrives.
     */
    public Order(long id) {
        this.id = id;
        this.state = OrderState.Create;
        this.payWay = PayWay.None;
        this.userInputPrice = -1;
        this.actualNeedPayPrice = -1;
        this.corpPaidPrice = -1;
        this.personPaidPrice = -1;
        this.details = new ArrayList<>();
    }

    /**
     * True only for a positive personal share, so 1000 gives true while 0 and the -1 sentinel both
     * give false.
     */
    public final boolean hasExceedPay() {
        return this.personPaidPrice > 0;
    }

    /**
     * Two orders are equal when their ids match, whatever their other fields hold; any non-Order,
     * including null, is unequal.
     */
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj instanceof Order) {
            if (this.id != ((Order) obj).id) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // Boxes the id and uses Long's hash, which agrees with equals because both read only the
        // id.
        return Long.valueOf(this.id).hashCode();
    }

    /**
     * Leaves out details, createAt and expireAt.
     */
    public String toString() {
        return "Order(id=" + this.id + ", state=" + this.state + ", payWay=" + this.payWay + ", exceedPayWay=" + this.exceedPayWay + ", userInputPrice=" + this.userInputPrice + ", actualNeedPayPrice=" + this.actualNeedPayPrice + ", corpPaidPrice=" + this.corpPaidPrice + ", personPaidPrice=" + this.personPaidPrice + ", consumeCode=" + this.consumeCode + ", payInfo=" + this.payInfo + ", reminder=" + this.reminder + ", planAttendee=" + this.planAttendee + ", actualAttendee=" + this.actualAttendee + ", payToVendorTime=" + this.payToVendorTime + ")";
    }

    @kotlin.Metadata
    public enum OrderState {
        Create,
        Cancel,
        Failed,
        Prepare,
        Paying,
        PaidPart,
        PaidAll,
        Confirming,
        Confirmed,
        Delivering,
        Delivered,
        Finish
    }
}
