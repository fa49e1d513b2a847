/*
 * Pairs a bill id with a next string, which is empty by default.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public class BillNextPage extends BaseEntity {
    public long billId;
    public String next = "";
}
