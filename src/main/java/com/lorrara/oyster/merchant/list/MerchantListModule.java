package com.lorrara.oyster.merchant.list;

/**
 * Holds the screen's view; providePresenter exposes MerchantListPresenterImpl as
 * MerchantListPresenter.
 */
class MerchantListModule {
    MerchantListView view;

    public MerchantListModule(MerchantListView view) {
        this.view = view;
    }

    public static MerchantListPresenter providePresenter(MerchantListPresenterImpl presenter) {
        return presenter;
    }
}
