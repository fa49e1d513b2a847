/*
 * Order entity. Identity, invoice, address and receiver fields are private behind getters and
 * setters. Status, timestamps, attendee count, delivery info and cent amounts are public fields.
 * The dish list and price breakdown live in the separate OrderContent held in content, which stays
 * null until setContent is called.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Order extends BaseEntity {
    private String address;
    public int attendees;
    private OrderContent content;
    public boolean contentChanged;
    /**
     * createdAt, paymentDeadline and pickupTime are all longs, and this class does not fix their
     * unit.
     */
    public long createdAt;
    /**
     * delivery is null until assigned, so courier details may be absent.
     */
    public DeliveryInfo delivery;
    /**
     * discountCent and staffSurplusPriceCent are int cents, like the amounts in OrderContent.
     */
    public int discountCent;
    private long id;
    private String invoiceNo;
    private String invoiceTitle;
    private String outNo;
    public long paymentDeadline;
    private long pickupTime;
    private String receiverName;
    private String receiverTel;
    public boolean showDeliveryFee;
    public int staffSurplusPriceCent;
    /**
     * status is a bare int code. No constants for its values are defined here.
     */
    public int status;
    public String vendor;

    public final String getAddress() {
        return this.address;
    }

    public final OrderContent getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getInvoiceNo() {
        return this.invoiceNo;
    }

    public final String getInvoiceTitle() {
        return this.invoiceTitle;
    }

    public final String getOutNo() {
        return this.outNo;
    }

    public final long getPickupTime() {
        return this.pickupTime;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverTel() {
        return this.receiverTel;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setContent(OrderContent content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public final void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public final void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }
}
