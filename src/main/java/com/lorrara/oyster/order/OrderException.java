/*
 * An order info type whose message constructor stores the text in the name field.
 */
package com.lorrara.oyster.order;

public final class OrderException
extends OrderBaseInfo {
    public OrderException() {
    }

    public OrderException(String msg) {
        this();
        String str = msg;
        this.name = str;
    }
}
