/*
 * Mutable holder for one record: int identifiers, an amount, an int approvedAt value and two
 * free-text strings, each with a plain getter and setter and no validation.
 */
package com.lorrara.oyster.common.entity;

public final class ApprovalRecord extends BaseEntity {

    /**
     * Whole cents in an int, so 12.50 is stored as 1250 and the largest value is 2147483647 cents;
     * negative values are not rejected.
     */
    private int amountInCent;

    /**
     * Stored as the int it is given; no unit conversion happens here.
     */
    private int approvedAt;

    private int approverLorraraId;

    private int createdByLorraraId;

    private int id;

    /**
     * objection and statement stay null until set, so readers must handle null.
     */
    private String objection;

    private String statement;

    private int treatId;

    public final int getAmountInCent()
    {
        return this.amountInCent;
    }

    public final int getApprovedAt()
    {
        return this.approvedAt;
    }

    public final int getApproverLorraraId()
    {
        return this.approverLorraraId;
    }

    public final int getCreatedByLorraraId()
    {
        return this.createdByLorraraId;
    }

    public final int getId()
    {
        return this.id;
    }

    public final String getObjection()
    {
        return this.objection;
    }

    public final String getStatement()
    {
        return this.statement;
    }

    public final int getTreatId()
    {
        return this.treatId;
    }

    public final void setAmountInCent(int value)
    {
        this.amountInCent = value;
    }

    public final void setApprovedAt(int value)
    {
        this.approvedAt = value;
    }

    public final void setApproverLorraraId(int value)
    {
        this.approverLorraraId = value;
    }

    public final void setCreatedByLorraraId(int value)
    {
        this.createdByLorraraId = value;
    }

    public final void setId(int value)
    {
        this.id = value;
    }

    public final void setObjection(String value)
    {
        this.objection = value;
    }

    public final void setStatement(String value)
    {
        this.statement = value;
    }

    public final void setTreatId(int value)
    {
        this.treatId = value;
    }
}
