/*
 * Wraps a public list of InvoiceInfo that starts null.
 */
package com.lorrara.oyster.account.model;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class InvoiceInfoResponse extends BaseEntity {
    public List<InvoiceInfo> invoiceInfos;
}
