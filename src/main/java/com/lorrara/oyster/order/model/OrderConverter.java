/*
 * Base for turning a payment result into an order, optionally merged into an existing one.
 */
package com.lorrara.oyster.order.model;

@kotlin.Metadata
public abstract class OrderConverter {
    public abstract Order convert(PayResult payResult, Order order);
}
