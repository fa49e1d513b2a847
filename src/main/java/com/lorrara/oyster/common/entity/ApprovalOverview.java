/*
 * Mutable set of int counters, most paired with an Unread companion, all starting at 0 and set one
 * by one through plain setters. getUnread adds up eight of the unread companions, and hasUnread
 * turns that sum into a yes/no flag. Both are computed from the current fields on each call with
 * nothing cached, so a caller should set every relevant unread counter before asking either.
 * Totals without the Unread suffix never enter either calculation.
 */
package com.lorrara.oyster.common.entity;

public class ApprovalOverview
        extends BaseEntity
{
    /**
     * Fixed version id for Java serialization, which this class gets through BaseEntity; changing
     * it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 8385384941534256997L;

    private int canceledAfterApproval;

    private int canceledAfterApprovalUnread;

    private int canceledBeforeApproval;

    private int canceledBeforeApprovalUnread;

    private int disapproved;

    private int disapprovedUnread;

    private int dropReimbursementWhenPaidOverCost;

    private int dropReimbursementWhenPaidOverCostUnread;

    private int paid;

    private int paidOverCost;

    /**
     * paidOverCostUnread can be set and read, but it is not one of the terms in getUnread, so it
     * never affects hasUnread.
     */
    private int paidOverCostUnread;

    private int paidUnread;

    private int reimbursementApproved;

    private int reimbursementApprovedUnread;

    private int reimbursementDisapproved;

    private int reimbursementDisapprovedUnread;

    private int reimbursementDropedBeforeApproval;

    private int reimbursementDropedBeforeApprovalUnread;

    public int getCanceledAfterApproval()
    {
        return this.canceledAfterApproval;
    }

    public int getCanceledAfterApprovalUnread()
    {
        return this.canceledAfterApprovalUnread;
    }

    public int getCanceledBeforeApproval()
    {
        return this.canceledBeforeApproval;
    }

    public int getCanceledBeforeApprovalUnread()
    {
        return this.canceledBeforeApprovalUnread;
    }

    public int getDisapproved()
    {
        return this.disapproved;
    }

    public int getDisapprovedUnread()
    {
        return this.disapprovedUnread;
    }

    public int getDropReimbursementWhenPaidOverCost()
    {
        return this.dropReimbursementWhenPaidOverCost;
    }

    public int getDropReimbursementWhenPaidOverCostUnread()
    {
        return this.dropReimbursementWhenPaidOverCostUnread;
    }

    public int getPaid()
    {
        return this.paid;
    }

    public int getPaidOverCost()
    {
        return this.paidOverCost;
    }

    public int getPaidOverCostUnread()
    {
        return this.paidOverCostUnread;
    }

    public int getPaidUnread()
    {
        return this.paidUnread;
    }

    public int getReimbursementApproved()
    {
        return this.reimbursementApproved;
    }

    public int getReimbursementApprovedUnread()
    {
        return this.reimbursementApprovedUnread;
    }

    public int getReimbursementDisapproved()
    {
        return this.reimbursementDisapproved;
    }

    public int getReimbursementDisapprovedUnread()
    {
        return this.reimbursementDisapprovedUnread;
    }

    public int getReimbursementDropedBeforeApproval()
    {
        return this.reimbursementDropedBeforeApproval;
    }

    public int getReimbursementDropedBeforeApprovalUnread()
    {
        return this.reimbursementDropedBeforeApprovalUnread;
    }

    public int getUnread()
    {
        // Sums eight unread counters with plain int arithmetic. Example:
        // canceledAfterApprovalUnread 2 and paidUnread 3, with all others 0, gives 5. Negative
        // values set by a caller subtract from the total, and a sum past Integer.MAX_VALUE wraps
        // to a negative number.
        return this.canceledAfterApprovalUnread + this.canceledBeforeApprovalUnread + this.disapprovedUnread + this.dropReimbursementWhenPaidOverCostUnread + this.reimbursementDropedBeforeApprovalUnread + this.paidUnread + this.reimbursementApprovedUnread + this.reimbursementDisapprovedUnread;
    }

    public boolean hasUnread()
    {
        // True only for a strictly positive sum. A fresh object with all zeros gives false. So
        // does a sum that nets to zero, such as paidUnread 1 with disapprovedUnread -1, or one
        // that wraps negative.
        if (getUnread() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Setters store the value as given. None checks the sign or keeps a total and its Unread count
     * consistent, so an Unread count larger than its total is accepted.
     */
    public void setCanceledAfterApproval(int value)
    {
        this.canceledAfterApproval = value;
    }

    public void setCanceledAfterApprovalUnread(int value)
    {
        this.canceledAfterApprovalUnread = value;
    }

    public void setCanceledBeforeApproval(int value)
    {
        this.canceledBeforeApproval = value;
    }

    public void setCanceledBeforeApprovalUnread(int value)
    {
        this.canceledBeforeApprovalUnread = value;
    }

    public void setDisapproved(int value)
    {
        this.disapproved = value;
    }

    public void setDisapprovedUnread(int value)
    {
        this.disapprovedUnread = value;
    }

    public void setDropReimbursementWhenPaidOverCost(int value)
    {
        this.dropReimbursementWhenPaidOverCost = value;
    }

    public void setDropReimbursementWhenPaidOverCostUnread(int value)
    {
        this.dropReimbursementWhenPaidOverCostUnread = value;
    }

    public void setPaid(int value)
    {
        this.paid = value;
    }

    public void setPaidOverCost(int value)
    {
        this.paidOverCost = value;
    }

    public void setPaidOverCostUnread(int value)
    {
        this.paidOverCostUnread = value;
    }

    /**
     * A change to this or any other counter summed by getUnread affects the next hasUnread call at
     * once.
     */
    public void setPaidUnread(int value)
    {
        this.paidUnread = value;
    }

    public void setReimbursementApproved(int value)
    {
        this.reimbursementApproved = value;
    }

    public void setReimbursementApprovedUnread(int value)
    {
        this.reimbursementApprovedUnread = value;
    }

    public void setReimbursementDisapproved(int value)
    {
        this.reimbursementDisapproved = value;
    }

    public void setReimbursementDisapprovedUnread(int value)
    {
        this.reimbursementDisapprovedUnread = value;
    }

    public void setReimbursementDropedBeforeApproval(int value)
    {
        this.reimbursementDropedBeforeApproval = value;
    }

    public void setReimbursementDropedBeforeApprovalUnread(int value)
    {
        this.reimbursementDropedBeforeApprovalUnread = value;
    }
}
