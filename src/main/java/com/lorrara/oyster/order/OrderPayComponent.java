package com.lorrara.oyster.order;

/**
 * The older personal-pay screen's only entry point: injecting an OrderPayActivity.
 */
public interface OrderPayComponent {
    void inject(OrderPayActivity activity);
}
