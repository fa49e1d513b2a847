/*
 * Public-field bill with an amount in cents, line items, an order id, and integer status and type
 * codes.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class Bill extends BaseEntity {
    public int amountCent;
    public long id;
    public List<BillItem> items;
    public long orderId;
    public int status;
    public int type;
}
