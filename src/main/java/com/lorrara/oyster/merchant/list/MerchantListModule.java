package com.lorrara.oyster.merchant.list;

/**
 * Holds the screen's view; providePresenter exposes MerchantListPresenter2 as
 * MerchantListPresenter.
 */
class MerchantListModule {
    MerchantListView view;

    public MerchantListModule(MerchantListView view) {
        this.view = view;
    }

    public static MerchantListPresenter providePresenter(MerchantListPresenter2 presenter) {
        return presenter;
    }
}
