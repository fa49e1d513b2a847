/*
 * Entity wrapping one Order behind a getter and setter. The order is null until set.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public class OrderWrapper extends BaseEntity {
    private Order order;

    public Order getOrder() {
        return this.order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
