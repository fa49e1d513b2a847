/*
 * Abstract presenter contract for the take-out detail screen. In TakeOutDetailPresenterImpl,
 * bindOrder must store the treat and order before the other actions can run. refresh's two flags
 * choose whether a loading indicator is shown and whether further refreshes are scheduled.
 */
package com.lorrara.oyster.takeout.detail;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

import kotlin.jvm.internal.Intrinsics;

public abstract class TakeOutDetailPresenter extends BasePresenter<TakeOutDetailView> {
    public abstract void bindOrder(Treat treat, TakeoutOrder takeoutOrder);

    public abstract void cancelOrder();

    public abstract void checkOrderStatus();

    public abstract void confirmDelivery();

    public abstract void loadPickupCode();

    public abstract void refresh(boolean showLoading, boolean autoRefresh);

    public TakeOutDetailPresenter(TakeOutDetailView mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }
}
