/*
 * Declares what a payment-screen presenter offers its ThirdPayView2: loading an order with its
 * treat, starting a payment by a chosen PayWay, and querying the order's state within a polling
 * run.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseThirdPayPresenter extends BasePresenter<ThirdPayView2> {

    public BaseThirdPayPresenter(final ThirdPayView2 mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract void setMaxPollTimes(int maxPollTimes);

    public abstract void pay(PayWay payWay);

    public abstract void loadOrder(Treat treat, Order order);

    /**
     * pollTimes is the count of the query in the current polling run, starting at 0; showLoading
     * decides whether the loading indicator is shown before the query.
     */
    public abstract void queryOrder(boolean showLoading, int pollTimes);
}
