/*
 * Entity describing order changes: the diffs, the original order content and two cent amounts.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class OrderModification extends BaseEntity {
    public List<OrderDiff> diffs;
    public int discountCent;
    public OrderContent originalOrder;
    public int staffSurplusPriceCent;
}
