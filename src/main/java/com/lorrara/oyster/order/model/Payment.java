/*
 * Holds the payment side of one order as a mutable bean: amounts in cents, planned and actual
 * attendance, several timestamps, merchant and broker identifiers, and status strings. Every
 * getter returns its field and every setter stores its argument unchanged. No setter validates its
 * input or links one field to another, so keeping related values consistent is left to callers.
 * toString renders most of the fields as a single line.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Payment extends BaseEntity {
    /**
     * Four status strings offered as constants; nothing in this class compares a field against
     * them, so callers decide which field holds them.
     */
    public static final String ORDER_STATUS_FAILURE = "failure";
    public static final String ORDER_STATUS_PAID = "paid";
    public static final String ORDER_STATUS_PAYING = "paying";
    public static final String ORDER_STATUS_UNPAID = "unpaid";
    private static final long serialVersionUID = -8945920628385166333L;
    private int actualAttendance;
    /**
     * String fields with an empty-string initializer read as "" rather than null until a setter
     * runs; the setters accept null and store it.
     */
    private String brokerOrderStatus = "";
    /**
     * Starts at -1, not 0, so an unset corporate payment reads as -1 and differs from a real zero
     * amount until setCorpPaidPriceInCent is called.
     */
    private int corpPaidPriceInCent = -1;
    private int corpPriceCent;
    /**
     * Timestamps are plain longs defaulting to 0; this class fixes no unit or epoch for them.
     */
    private long customerPaidAt;
    private String consumeCode = "";
    private int exceededPriceInCent;
    private boolean isCustomerPaid;
    private String miniProgramLink = "";
    private int merchantId;
    private String outTradeNo = "";
    private long paidAt;
    private long paidToVendorAt;
    /**
     * paymentId is a long while merchantId is an int; both default to 0 until set.
     */
    private long paymentId;
    /**
     * Defaults to the word "none" rather than an empty string, unlike the other string fields.
     */
    private String paymentBroker = "none";
    private String paymentMerchantType = "";
    /**
     * Planned and actual attendance are independent ints; nothing here requires the actual count
     * to stay at or below the planned one.
     */
    private int plannedAttendance;
    /**
     * The only amount held as a long; the int cent fields cap at 2,147,483,647 cents, while this
     * one can go beyond that.
     */
    private long priceInCent;
    private int staffPriceCent;
    private int totalPriceInCent;
    private String treatStatus = "";
    private int vendorPriceInCent;
    /**
     * The one string field with no initializer, so it stays null until set; toString then prints
     * vendorOrderStatus='null'.
     */
    private String vendorOrderStatus;

    public final int getActualAttendance() {
        return this.actualAttendance;
    }

    public final String getBrokerOrderStatus() {
        return this.brokerOrderStatus;
    }

    public final String getConsumeCode() {
        return this.consumeCode;
    }

    public final int getCorpPaidPriceInCent() {
        return this.corpPaidPriceInCent;
    }

    public final int getCorpPriceCent() {
        return this.corpPriceCent;
    }

    public final long getCustomerPaidAt() {
        return this.customerPaidAt;
    }

    public final int getExceededPriceInCent() {
        return this.exceededPriceInCent;
    }

    public final int getMerchantId() {
        return this.merchantId;
    }

    public final String getMiniProgramLink() {
        return this.miniProgramLink;
    }

    public final String getOutTradeNo() {
        return this.outTradeNo;
    }

    public final long getPaidAt() {
        return this.paidAt;
    }

    public final long getPaidToVendorAt() {
        return this.paidToVendorAt;
    }

    public final String getPaymentBroker() {
        return this.paymentBroker;
    }

    public final long getPaymentId() {
        return this.paymentId;
    }

    public final String getPaymentMerchantType() {
        return this.paymentMerchantType;
    }

    public final int getPlannedAttendance() {
        return this.plannedAttendance;
    }

    public final long getPriceInCent() {
        return this.priceInCent;
    }

    public final int getStaffPriceCent() {
        return this.staffPriceCent;
    }

    public final int getTotalPriceInCent() {
        return this.totalPriceInCent;
    }

    public final String getTreatStatus() {
        return this.treatStatus;
    }

    public final String getVendorOrderStatus() {
        return this.vendorOrderStatus;
    }

    public final int getVendorPriceInCent() {
        return this.vendorPriceInCent;
    }

    public final boolean isCustomerPaid() {
        return this.isCustomerPaid;
    }

    public final void setActualAttendance(int actualAttendance) {
        this.actualAttendance = actualAttendance;
    }

    public final void setBrokerOrderStatus(String brokerOrderStatus) {
        this.brokerOrderStatus = brokerOrderStatus;
    }

    public final void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    /**
     * Passing -1 back in restores the unset reading described on the field.
     */
    public final void setCorpPaidPriceInCent(int corpPaidPriceInCent) {
        this.corpPaidPriceInCent = corpPaidPriceInCent;
    }

    public final void setCorpPriceCent(int corpPriceCent) {
        this.corpPriceCent = corpPriceCent;
    }

    public final void setCustomerPaidAt(long customerPaidAt) {
        this.customerPaidAt = customerPaidAt;
    }

    public final void setExceededPriceInCent(int exceededPriceInCent) {
        this.exceededPriceInCent = exceededPriceInCent;
    }

    /**
     * Writes the flag that isCustomerPaid() returns; the extra Is in the name makes this setter's
     * name differ from the getter's.
     */
    public final void setIsCustomerPaid(boolean isCustomerPaid) {
        this.isCustomerPaid = isCustomerPaid;
    }

    public final void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public final void setMiniProgramLink(String miniProgramLink) {
        this.miniProgramLink = miniProgramLink;
    }

    public final void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public final void setPaidAt(long paidAt) {
        this.paidAt = paidAt;
    }

    public final void setPaidToVendorAt(long paidToVendorAt) {
        this.paidToVendorAt = paidToVendorAt;
    }

    public final void setPaymentBroker(String paymentBroker) {
        this.paymentBroker = paymentBroker;
    }

    public final void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public final void setPaymentMerchantType(String paymentMerchantType) {
        this.paymentMerchantType = paymentMerchantType;
    }

    public final void setPlannedAttendance(int plannedAttendance) {
        this.plannedAttendance = plannedAttendance;
    }

    public final void setPriceInCent(long priceInCent) {
        this.priceInCent = priceInCent;
    }

    public final void setStaffPriceCent(int staffPriceCent) {
        this.staffPriceCent = staffPriceCent;
    }

    public final void setTotalPriceInCent(int totalPriceInCent) {
        this.totalPriceInCent = totalPriceInCent;
    }

    public final void setTreatStatus(String treatStatus) {
        this.treatStatus = treatStatus;
    }

    public final void setVendorOrderStatus(String vendorOrderStatus) {
        this.vendorOrderStatus = vendorOrderStatus;
    }

    public final void setVendorPriceInCent(int vendorPriceInCent) {
        this.vendorPriceInCent = vendorPriceInCent;
    }

    @Override
    public final String toString() {
        // Builds a single-line summary with strings in single quotes and numbers bare.
        // actualAttendance is printed under the label actualAttendee, and brokerOrderStatus,
        // miniProgramLink and paymentMerchantType are left out. A new instance ends with
        // corpPriceCent=0, staffPriceCent=0, paymentBroker='none'}.
        return "Payment{paymentId=" + this.paymentId + ", priceInCent=" + this.priceInCent + ", exceededPriceInCent=" + this.exceededPriceInCent + ", customerPaidAt=" + this.customerPaidAt + ", paidToVendorAt=" + this.paidToVendorAt + ", merchantId=" + this.merchantId + ", outTradeNo='" + this.outTradeNo + '\'' + ", consumeCode='" + this.consumeCode + '\'' + ", treatStatus='" + this.treatStatus + '\'' + ", isCustomerPaid=" + this.isCustomerPaid + ", vendorPriceInCent=" + this.vendorPriceInCent + ", vendorOrderStatus='" + this.vendorOrderStatus + '\'' + ", paidAt=" + this.paidAt + ", corpPaidPriceInCent=" + this.corpPaidPriceInCent + ", totalPriceInCent=" + this.totalPriceInCent + ", plannedAttendance=" + this.plannedAttendance + ", actualAttendee=" + this.actualAttendance + ", corpPriceCent=" + this.corpPriceCent + ", staffPriceCent=" + this.staffPriceCent + ", paymentBroker='" + this.paymentBroker + '\'' + '}';
    }
}
