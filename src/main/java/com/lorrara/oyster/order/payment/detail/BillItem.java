/*
 * One bill line: an amount in cents, a payer and a title.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class BillItem extends BaseEntity {
    public int amountCent;
    public String payer;
    public String title;
}
