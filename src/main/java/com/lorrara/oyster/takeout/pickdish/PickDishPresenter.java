/*
 * Loads a merchant's menu for a PickDishView. loadMenu shows the loading state, subscribes to
 * TakeoutService.fetchAddress and adds the subscription to the view's CompositeSubscription. On
 * success it hides loading and passes the merchant to showMenu; on failure it hides loading and
 * hands the Throwable to handleError with false. takeOutRepo is set after construction by member
 * injection, so loadMenu must not run before that.
 */
package com.lorrara.oyster.takeout.pickdish;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutService;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class PickDishPresenter extends BasePresenter<PickDishView> implements MenuLoader {
    public TakeoutService takeOutRepo;

    public final void loadMenu(String merchantId, String regularAddressId) {
        Intrinsics.checkParameterIsNotNull(merchantId, "merchantId");
        Intrinsics.checkParameterIsNotNull(regularAddressId, "regularAddressId");
        ((PickDishView)this.view).showLoading();
        ActivityView mvpView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        CompositeSubscription subscriptions = ((PickDishView)mvpView).getSubscriptions();
        TakeoutService repo = this.takeOutRepo;
        // If takeOutRepo is unset, this call throws UninitializedPropertyAccessException. Nothing
        // is subscribed, and because showLoading already ran, the view stays in its loading state.
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }

        subscriptions.add(repo.fetchAddress(merchantId, regularAddressId).subscribe((Action1)(new Action1<TakeOutMerchant>() {
            @Override
            public final void call(TakeOutMerchant it) {
                PickDishPresenter.this.view.hideLoading();
                PickDishView pickDishView = (PickDishView)PickDishPresenter.this.view;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                pickDishView.showMenu(it);
            }
        }), (Action1)(new Action1<Throwable>() {
            @Override
            public final void call(Throwable it) {
                PickDishPresenter.this.view.hideLoading();
                PickDishPresenter.this.view.handleError(it, false);
            }
        })));
    }

    public PickDishPresenter(PickDishView mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }
}
