/*
 * Holds settings for one corp: id, name, domain, a payment troubleshooting text and several policy
 * fields. The two policy strings default to "enable", and the treat standard and cost center flags
 * default to true. The takeout fields and the remaining strings start at Java defaults (false, 0,
 * null). None of the setters checks for null, so any string field may hold null.
 */
package com.lorrara.oyster.account.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class CorpInfo extends BaseEntity {
    private String domain;
    private long id;
    private String name;
    private String paymentTroubleshooting;
    private String postApprovalPolicy = "enable";
    private String reimbursementPolicy = "enable";
    private boolean isShowTreatStandard = true;
    /**
     * The takeout and cost center fields are public and have no accessors, so callers read and
     * write them directly.
     */
    public boolean takeOutPolicy = false;
    public int takeoutDeliveryFeePolicy;
    public String takeoutUsage;
    public boolean usingCostCenter = true;

    public final String getDomain() {
        return this.domain;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPaymentTroubleshooting() {
        return this.paymentTroubleshooting;
    }

    public final String getPostApprovalPolicy() {
        return this.postApprovalPolicy;
    }

    public final String getReimbursementPolicy() {
        return this.reimbursementPolicy;
    }

    public final boolean isShowTreatStandard() {
        return this.isShowTreatStandard;
    }

    public final void setDomain(String str) {
        this.domain = str;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final void setIsShowTreatStandard(boolean z) {
        this.isShowTreatStandard = z;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPaymentTroubleshooting(String str) {
        this.paymentTroubleshooting = str;
    }

    public final void setPostApprovalPolicy(String str) {
        this.postApprovalPolicy = str;
    }

    public final void setReimbursementPolicy(String str) {
        this.reimbursementPolicy = str;
    }
}
