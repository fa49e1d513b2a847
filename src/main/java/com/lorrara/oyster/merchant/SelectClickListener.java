package com.lorrara.oyster.merchant;

import android.view.View;

/**
 * A row's select button of the older merchant list: tells the list's screen that this merchant is
 * picked.
 */
final class SelectClickListener implements View.OnClickListener {
    private final MerchantListAdapter adapter;
    private final Merchant merchant;

    SelectClickListener(MerchantListAdapter adapter, Merchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMerchantSelected(merchant);
    }
}
