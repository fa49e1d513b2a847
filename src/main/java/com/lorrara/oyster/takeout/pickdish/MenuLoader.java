/*
 * Starts fetching a merchant's menu by merchant id and regular-address id.
 */
package com.lorrara.oyster.takeout.pickdish;

public interface MenuLoader {
    void loadMenu(String merchantId, String regularAddressId);
}
