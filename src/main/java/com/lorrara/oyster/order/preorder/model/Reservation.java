/*
 * Represents one reservation as a mutable bean: contact details, dining time, seat count and
 * position, status with its text, vendor data and the merchant it belongs to. ReservationWrapper
 * creates one by default. The constructor gives every string and the merchant a non-null starting
 * value, so getters return non-null until a setter stores null.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Reservation extends BaseEntity {
    private String contactGender;
    private String contactName;
    private String contactPhoneNo;
    private long diningTime;
    private long id;
    private Merchant merchant;
    /**
     * Kept apart from merchant: setMerchantId does not touch merchant.getId(), and setMerchant
     * does not change this field, so the two can disagree.
     */
    private long merchantId;
    private int seatAmount;
    private int seatPosition;
    private long staffId;
    private int status;
    private String statusText;
    private long treatId;
    private String vendor;
    private String vendorExtInfo;

    /**
     * Status starts at -1 instead of Java's default 0, so a reservation nobody has filled in
     * differs from one whose status was set to 0. Gender starts as "u", not the "m" that
     * ContactDefaults uses. The ids, dining time and seat fields keep their default of 0.
     */
    public Reservation() {
        this.vendor = "";
        this.status = -1;
        this.statusText = "";
        this.contactName = "";
        this.contactGender = "u";
        this.contactPhoneNo = "";
        this.vendorExtInfo = "";
        // A fresh Merchant keeps getMerchant() non-null for a new reservation, so callers can read
        // its fields before any data is copied in.
        this.merchant = new Merchant();
    }

    public final String getContactGender() {
        return this.contactGender;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getContactPhoneNo() {
        return this.contactPhoneNo;
    }

    public final long getDiningTime() {
        return this.diningTime;
    }

    public final long getId() {
        return this.id;
    }

    public final Merchant getMerchant() {
        return this.merchant;
    }

    public final long getMerchantId() {
        return this.merchantId;
    }

    public final int getSeatAmount() {
        return this.seatAmount;
    }

    public final int getSeatPosition() {
        return this.seatPosition;
    }

    public final long getStaffId() {
        return this.staffId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final long getTreatId() {
        return this.treatId;
    }

    public final String getVendor() {
        return this.vendor;
    }

    public final String getVendorExtInfo() {
        return this.vendorExtInfo;
    }

    public final void setContactGender(String contactGender) {
        this.contactGender = contactGender;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }

    public final void setDiningTime(long diningTime) {
        this.diningTime = diningTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public final void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public final void setSeatAmount(int seatAmount) {
        this.seatAmount = seatAmount;
    }

    public final void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;
    }

    public final void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final void setTreatId(long treatId) {
        this.treatId = treatId;
    }

    public final void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public final void setVendorExtInfo(String vendorExtInfo) {
        this.vendorExtInfo = vendorExtInfo;
    }
}
