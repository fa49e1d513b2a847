/*
 * Wraps one MerchantSelectListener, set once at construction and returned unchanged by
 * getListener; nothing here checks it for null.
 */
package com.lorrara.oyster.merchant.select;

/**
 * Holds the screen that MerchantSelectPresenter reports to.
 */
public final class MerchantSelectModule {
    final MerchantSelectListener listener;

    public MerchantSelectModule(MerchantSelectListener listener) {
        this.listener = listener;
    }

    public MerchantSelectListener getListener() {
        return listener;
    }
}
