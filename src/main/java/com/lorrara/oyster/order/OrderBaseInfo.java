/*
 * Base type for order info, holding a package-visible name that starts as an empty string.
 */
package com.lorrara.oyster.order;

public class OrderBaseInfo {
    String name = "";

    public OrderBaseInfo() {
    }
}
