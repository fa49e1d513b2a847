/*
 * Success callback for the invoice-options load in PickDishPresenter.attachView, receiving a pair
 * of saved addresses and optional tax info. It writes both into the presenter, corrects the
 * receive time for the presenter's day type and then shows the full order details in one call.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.takeout.pickdish.PickDishView;
import java.util.List;
import kotlin.Pair;
import rx.functions.Action1;

final class PageLoadAction<T> implements Action1 {
    final PickDishPresenter presenter;
    final PickDishView view;

    PageLoadAction(PickDishPresenter pickDishPresenter, PickDishView pickDishView) {
        this.presenter = pickDishPresenter;
        this.view = pickDishView;
    }

    @Override
    public final void call(Object t) {
        Pair pair = (Pair) t;
        this.view.hideLoading();
        List list = (List) pair.getFirst();
        PickDishPresenter.access$setAddresses$p(this.presenter, list);
        // An address already chosen, such as the regular address's detail set by placeOrder, is
        // kept; otherwise the first loaded address is used, or null when the list is empty.
        if (PickDishPresenter.access$getAddress$p(this.presenter) == null) {
            PickDishPresenter.access$setAddress$p(this.presenter, list.isEmpty() ? null : (DetailAddress) list.get(0));
        }
        TaxInfo taxInfo = (TaxInfo) pair.getSecond();
        // Without tax info the invoice title and tax number keep whatever values they already had.
        if (taxInfo != null) {
            PickDishPresenter.access$setInvoiceTitle$p(this.presenter, taxInfo.getTitle());
            PickDishPresenter.access$setTaxNum$p(this.presenter, taxInfo.getTaxNum());
        }
        // Today refreshes without price info but starts the one-minute refresh chain; other day
        // types show price info without scheduling, since placeOrder already started their chain.
        if (PickDishPresenter.access$getDisplayType$p(this.presenter) == TakeOutDayType.Today) {
            PickDishPresenter.access$refreshReceiveTime(this.presenter, false, true);
        } else {
            PickDishPresenter.access$refreshReceiveTime(this.presenter, true, false);
        }
        // Date and receive time are read after the refresh, so the corrected values are the ones
        // shown.
        this.view.showOrderDetails(PickDishPresenter.access$getTreat$p(this.presenter), list, PickDishPresenter.access$getAddress$p(this.presenter), PickDishPresenter.access$getSelectedDishes$p(this.presenter), PickDishPresenter.access$getMerchant$p(this.presenter), PickDishPresenter.access$getRegularAddress$p(this.presenter), PickDishPresenter.access$getDate$p(this.presenter), PickDishPresenter.access$getReceiveTime$p(this.presenter), taxInfo);
    }
}
