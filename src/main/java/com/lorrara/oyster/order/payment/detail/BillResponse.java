/*
 * Wraps a single Bill; bill is null until assigned.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public class BillResponse extends BaseEntity {
    public Bill bill;
}
