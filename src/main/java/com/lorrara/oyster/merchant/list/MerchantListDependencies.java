/*
 * Declares getters for a position, the merchant list presenter and a MerchantAdapter.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.merchant.MerchantAdapter;
import com.lorrara.oyster.position.location.TipItem;

public interface MerchantListDependencies {
    TipItem getPosition();

    MerchantListPresenter providePresenter();

    MerchantAdapter getRouter();
}
