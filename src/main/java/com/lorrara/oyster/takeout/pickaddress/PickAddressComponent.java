/*
 * Declares the single entry point that fills a PickAddressActivity's injected fields.
 */
package com.lorrara.oyster.takeout.pickaddress;

public interface PickAddressComponent {
    void inject(PickAddressActivity pickAddressActivity);
}
