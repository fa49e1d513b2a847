package com.lorrara.oyster.merchant.select;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.merchant.Merchant;

/**
 * A screen where a merchant is picked: it is told the pick, and told to announce it once it is
 * saved.
 */
public interface MerchantSelectListener extends ErrorView {
    void onMerchantSelected(Merchant merchant);

    void postSelectEvent(Merchant merchant);
}
