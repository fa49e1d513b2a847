package com.lorrara.oyster.merchant;

import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.base.PagedListView;
import com.lorrara.oyster.merchant.select.MerchantSelectListener;

import java.util.List;

import rx.subjects.PublishSubject;

/**
 * The older merchant list (MerchantListActivity.java): pages of merchants, each of which can be
 * picked.
 */
public interface MerchantListView extends PagedListView<Merchant>, MerchantSelectListener {
    void onPageLoaded(List<Merchant> data);

    PublishSubject<Void> reload(boolean userPull);

    PublishSubject<Void> loadPage(LoadType mode);
}
