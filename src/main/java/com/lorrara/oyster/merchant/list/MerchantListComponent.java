/*
 * Declares the single entry point that injects a MerchantListActivity's fields.
 */
package com.lorrara.oyster.merchant.list;

interface MerchantListComponent {
        void inject(MerchantListActivity activity);
}
