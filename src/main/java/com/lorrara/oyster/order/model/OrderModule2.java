/*
 * Has no fields or methods; the order factories take an instance when they are created.
 */
package com.lorrara.oyster.order.model;

public final class OrderModule2 {
}
