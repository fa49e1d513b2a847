/*
 * Runs one save for each select call. The loading indicator is shown, and the service call is
 * subscribed into the view's own subscriptions. Then either postSelectEvent or handleError
 * follows, each after the indicator is hidden.
 */
package com.lorrara.oyster.merchant.select;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantService;

import rx.functions.Action1;

/**
 * Saves a picked merchant as the treat's merchant (v1/treat/merchant/pick), then has the screen
 * announce the pick.
 */
public final class MerchantSelectPresenter extends BasePresenter<MerchantSelectListener> {
    private final MerchantService merchantService;

    public MerchantSelectPresenter(MerchantSelectListener listener, MerchantService merchantService) {
        super(listener);
        this.merchantService = merchantService;
    }

    /**
     * treatId and merchant go to saveMerchant unchanged. Only postSelectEvent is called back on
     * success, not onMerchantSelected.
     */
    public void select(long treatId, final Merchant merchant) {
        view.showLoading();
        // Adding the subscription to the view's composite ties the save to the view's lifetime.
        // The merchant is captured so the success callback can announce the same object.
        view.getSubscriptions().add(merchantService.saveMerchant(treatId, merchant).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                view.hideLoading();
                // hideLoading runs first, so the screen is no longer busy when it announces the
                // pick.
                view.postSelectEvent(merchant);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.hideLoading();
                view.handleError(e, false);
            }
        }));
    }

    public void release() {
        detachView();
    }
}
