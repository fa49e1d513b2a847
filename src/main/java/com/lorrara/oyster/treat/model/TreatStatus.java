/*
 * Names each treat status string and combines them into groups, each one string made by
 * PipeJoiner.join from the constants. The groups are interface fields, so they are built once when
 * the interface is initialized. A group's members change only by editing its list here.
 */
package com.lorrara.oyster.treat.model;

import com.lorrara.oyster.common.util.PipeJoiner;

public interface TreatStatus {
    String WAIT_FOR_APPROVAL = "waitingForApproval";
    String WAIT_FOR_PAY = "waitingForPay";
    String WAIT_FOR_REIMBURSEMENT = "waitingForReimbursementApproval";
    String EXCEED_PRICE_PAID = "exceededPricePaid";
    String CANCELED_AFTER_APPROVAL = "canceledAfterApproval";
    String CANCELED_BEFORE_APPROVAL = "canceledBeforeApproval";
    String DISAPPROVED = "disapproved";
    String PAID = "paid";
    String PAID_OVER_COST = "paidOverCost";
    String DROP_REIMBURSEMENT_WHEN_PAID_OVER_COST = "dropReimbursementWhenPaidOverCost";
    String REIMBURSEMENT_DROPED_BEFORE_APPROVAL = "reimbursementDropedBeforeApproval";
    String REIMBURSEMENT_APPROVED = "reimbursementApproved";
    String REIMBURSEMENT_DISAPPROVED = "reimbursementDisapproved";

    /**
     * Each group is one string built by PipeJoiner from the constants above. Groups can overlap,
     * for example WAIT_FOR_PAY is in both the pending and the closed groups.
     */
    String PENDING_STATUSES = PipeJoiner.join(
            WAIT_FOR_APPROVAL,
            WAIT_FOR_PAY,
            WAIT_FOR_REIMBURSEMENT,
            EXCEED_PRICE_PAID
    );

    /**
     * A subset of PENDING_STATUSES that leaves out WAIT_FOR_PAY and EXCEED_PRICE_PAID.
     */
    String WAITING_APPROVAL_STATUSES = PipeJoiner.join(
            WAIT_FOR_APPROVAL,
            WAIT_FOR_REIMBURSEMENT
    );

    /**
     * The approver's own list: treats that wait for this approver's decision.
     */
    String APPROVER_LIST = WAITING_APPROVAL_STATUSES;

    /**
     * Lists nine statuses. It shares WAIT_FOR_PAY with PENDING_STATUSES and leaves out
     * CANCELED_BEFORE_APPROVAL, which FINISHED_STATUSES includes.
     */
    String CLOSED_STATUSES = PipeJoiner.join(
            CANCELED_AFTER_APPROVAL,
            DISAPPROVED,
            WAIT_FOR_PAY,
            PAID,
            PAID_OVER_COST,
            DROP_REIMBURSEMENT_WHEN_PAID_OVER_COST,
            REIMBURSEMENT_DROPED_BEFORE_APPROVAL,
            REIMBURSEMENT_APPROVED,
            REIMBURSEMENT_DISAPPROVED
    );

    /**
     * Covers nine statuses: every one in CLOSED_STATUSES except WAIT_FOR_PAY, plus
     * CANCELED_BEFORE_APPROVAL, so no pending status appears in it. EXCEED_PRICE_PAID is in
     * PENDING_STATUSES only.
     */
    String FINISHED_STATUSES = PipeJoiner.join(
            PAID,
            PAID_OVER_COST,
            DISAPPROVED,
            CANCELED_BEFORE_APPROVAL,
            CANCELED_AFTER_APPROVAL,
            DROP_REIMBURSEMENT_WHEN_PAID_OVER_COST,
            REIMBURSEMENT_DROPED_BEFORE_APPROVAL,
            REIMBURSEMENT_APPROVED,
            REIMBURSEMENT_DISAPPROVED
    );

    /**
     * Both members also appear in CLOSED_STATUSES and FINISHED_STATUSES.
     */
    String REIMBURSEMENT_DROPPED_STATUSES = PipeJoiner.join(
            DROP_REIMBURSEMENT_WHEN_PAID_OVER_COST,
            REIMBURSEMENT_DROPED_BEFORE_APPROVAL
    );

    /**
     * Both members are in FINISHED_STATUSES, but only CANCELED_AFTER_APPROVAL is in
     * CLOSED_STATUSES.
     */
    String CANCELED_STATUSES = PipeJoiner.join(
            CANCELED_AFTER_APPROVAL,
            CANCELED_BEFORE_APPROVAL
    );
}
