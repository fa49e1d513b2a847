/*
 * Holds a payment response as fastjson reads it: a status, a details text, the payment and a
 * reminder. The String setter for status lets the response carry the status as its enum name.
 */
package com.lorrara.oyster.order.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorrara.oyster.common.entity.BaseEntity;

public class PayResult extends BaseEntity {
    /**
     * Starts as an empty string, so getDetails returns non-null until setDetails is given null.
     */
    private String details = "";
    /**
     * The JSON key for this field is "order", not "payment".
     */
    @JSONField(name = "order")
    private Payment payment;
    private Reminder reminder;
    private Status status;

    public enum Status {
        OK,
        AlreadyPaid,
        PaymentNotNeeded,
        PostApprovalPay,
        ExceededPricePay,
        DianpingPay,
        PrepayNeeded,
        PaymentInProgress,
        WechatPay,
        AliPay,
        ThirdpartyPaymentAlreadyPaid,
        KoubeiVoucherCreated
    }

    public String getDetails() {
        return this.details;
    }

    public Payment getPayment() {
        return this.payment;
    }

    public Reminder getReminder() {
        return this.reminder;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Matches by exact, case-sensitive enum name, so "ok" does not match OK. A null or unknown
     * name leaves the previous status in place.
     */
    public void setStatus(String status) {
        for (Status s : Status.values()) {
            if (TextUtils.equals(status, s.name())) {
                setStatus(s);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "PayResult{status=" + this.status + ", details='" + this.details + '\'' + ", payment=" + this.payment + ", reminder=" + this.reminder + '}';
    }
}
