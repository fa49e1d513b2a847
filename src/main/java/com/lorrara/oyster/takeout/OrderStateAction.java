/*
 * Success callback for order submission in PickDishPresenter.onResume. It attaches the returned
 * order to the presenter's treat. Then, depending on the order's state, it either retries after
 * two seconds or shows the treat details.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.pickdish.PickDishView;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.functions.Action1;

final class OrderStateAction<T> implements Action1 {
    final PickDishPresenter presenter;

    OrderStateAction(PickDishPresenter pickDishPresenter) {
        this.presenter = pickDishPresenter;
    }

    @Override
    public final void call(Object t) {
        TakeoutOrder takeoutOrder = (TakeoutOrder) t;
        // The order is stored before branching, so both cases see the new order; the treat
        // accessor throws if the presenter has no treat.
        PickDishPresenter.access$getTreat$p(this.presenter).setOrder((Order) takeoutOrder);
        Order.OrderState state = takeoutOrder.getState();
        // The state's mapped value in TakeoutSwitchMaps.orderActionSwitchMap decides the branch,
        // and only the value 1 retries.
        switch (TakeoutSwitchMaps.orderActionSwitchMap[state.ordinal()]) {
            case 1:
                // submits the order again after two seconds
                final class RetryTask extends Lambda implements Function0 {
                    RetryTask() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        // onResume validates the form again and resubmits, so this can repeat
                        // every two seconds for as long as the state maps to 1.
                        presenter.onResume();
                        return Unit.INSTANCE;
                    }
                }
                PickDishPresenter.access$getView$p(this.presenter).postDelayed((Function0) new RetryTask(), 2000L);
                break;
            default:
                PickDishView pickDishView = PickDishPresenter.access$getView$p(this.presenter);
                Treat treat = PickDishPresenter.access$getTreat$p(this.presenter);
                Intrinsics.checkExpressionValueIsNotNull(takeoutOrder, "it");
                // Any other state hands the treat and the returned order to the view.
                pickDishView.showTreatInfo(treat, takeoutOrder);
                break;
        }
    }
}
