/*
 * Component interface with one method that injects members into a TakeOutMerchantListActivity.
 */
package com.lorrara.oyster.takeout;

public interface TakeOutMerchantListComponent {
    void inject(TakeOutMerchantListActivity takeOutMerchantListActivity);
}
