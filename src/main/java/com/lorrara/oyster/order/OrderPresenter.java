/*
 * Abstract presenter over an OrderView, declaring the loading, refresh, teardown, item-creation
 * and treat-display operations that a subclass implements. The constructor rejects a null view
 * after passing it to BasePresenter.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderPresenter extends BasePresenter<OrderView> {
    public abstract void loadData();

    public abstract void onDestroy();

    public abstract void onRefresh();

    public abstract OrderBaseInfo createItem(PayWay payWay, int i, int i2);

    public abstract void showTreat(Treat treat, boolean z, int i);

    public OrderPresenter(OrderView orderView) {
        super(orderView);
        Intrinsics.checkParameterIsNotNull(orderView, "mvpView");
    }

    /**
     * When bit 2 of i is set, z is reset to false. The third argument passed on is always 0. For
     * example, i = 2 with z = true calls showTreat(treat, false, 0), and i = 0 with z = true calls
     * showTreat(treat, true, 0).
     */
    public static void showTreat$default(OrderPresenter orderPresenter, Treat treat, boolean z, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        orderPresenter.showTreat(treat, z, 0);
    }
}
