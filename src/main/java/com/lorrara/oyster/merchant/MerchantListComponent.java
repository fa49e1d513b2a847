package com.lorrara.oyster.merchant;

/**
 * Injection entry for the older MerchantListActivity, implemented by Dagger_MerchantListComponent.
 */
public interface MerchantListComponent {
    void inject(MerchantListActivity activity);
}
