package com.lorrara.oyster.merchant;

import android.content.Context;

/**
 * The older merchant list's context and view, from which its adapter and presenter are built.
 */
public final class MerchantListModule {
    final Context context;
    final MerchantListView view;

    public MerchantListModule(Context context, MerchantListView view) {
        this.context = context;
        this.view = view;
    }
}
