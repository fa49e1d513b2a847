/*
 * A plain invoice record of number, title and default flag, read and written directly as public
 * fields.
 */
package com.lorrara.oyster.account.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class InvoiceInfo extends BaseEntity {
    public String invoiceNo;
    public String invoiceTitle;
    public boolean isDefault;
}
