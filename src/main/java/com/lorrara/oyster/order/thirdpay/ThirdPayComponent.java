/*
 * Entry point that injects a ThirdPayActivity's dependencies; DaggerThirdPayComponent implements
 * it.
 */
package com.lorrara.oyster.order.thirdpay;

public interface ThirdPayComponent {

    void inject(ThirdPayActivity activity);
}
