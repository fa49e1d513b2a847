/*
 * Drives the payment screen for one treat and its order. loadOrder must run first: it stores the
 * treat and order that pay, queryOrder and the poll actions read later, and saves a takeout order
 * before showing it. pay either fetches payment info for a third-party payment or starts card
 * binding for UnionPay. setMaxPollTimes starts a polling run in which queryOrder sends each update
 * to PollStatusAction or PollErrorAction, and those schedule the next query with a higher count.
 */
package com.lorrara.oyster.order.thirdpay;

import android.content.Intent;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.android.toolkit.pay.PayUtils;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.view.BottomDialogActivity;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.order.model.UnionPayApi;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ThirdPayPresenter extends BaseThirdPayPresenter {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * A value of -1 means Paying and Prepare orders are polled without end, while a failed Alipay
     * query is never retried, because no count is below -1.
     */
    private int maxPollTimes = -1;
    private Order order;
    private Treat treat;
    /**
     * Both repositories are filled by ThirdPayPresenter_MembersInjector after construction, so
     * they are null inside the constructor.
     */
    public OrderService orderRepo;
    public UnionPayApi cardRepo;

    public ThirdPayPresenter(final ThirdPayView2 mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    /**
     * These static accessors let the poll actions and callbacks reach the presenter's view and
     * state.
     */
    public static final ThirdPayView2 getView(ThirdPayPresenter presenter) {
        return presenter.view;
    }

    // Marks the treat as paid (or overpaid) and shows the paid order.
    public static final void onOrderPaid(ThirdPayPresenter presenter, Order order) {
        // The status is "paidOverCost" when the order reports hasExceedPay and "paid" otherwise;
        // treat must already be set by loadOrder.
        presenter.treat.setStatus(order.hasExceedPay() ? "paidOverCost" : "paid");
        presenter.view.showPaidOrder(order);
    }

    public static final int getMaxPollTimes(ThirdPayPresenter presenter) {
        return presenter.maxPollTimes;
    }

    public static final Order getOrder(ThirdPayPresenter presenter) {
        return presenter.order;
    }

    /**
     * Setting the limit also starts a polling run at count 0 with the loading indicator, so it
     * must come after loadOrder.
     */
    public final void setMaxPollTimes(int maxPollTimes) {
        this.maxPollTimes = maxPollTimes;
        queryOrder(true, 0);
    }

    @Override
    public final void pay(PayWay payWay) {
        Intrinsics.checkParameterIsNotNull(payWay, "payWay");
        // The chosen way is recorded on the held order before either path runs, so an order must
        // already be loaded.
        order.setExceedPayWay(payWay);
        final BaseActivity activity = view.getActivity();
        // Every way except UnionPay fetches payment info from orderRepo and hands it to PayUtils;
        // UnionPay goes through card binding instead.
        if (payWay != PayWay.UnionPay) {
            view.showLoading();
            final BaseActivity baseActivity = activity;
            ThirdPayView2 mvpView = view;
            Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
            CompositeSubscription subscriptions = mvpView.getSubscriptions();
            Action1<PayInfo> onNext = new Action1() {
                @Override
                public final void call(Object payInfo) {
                    PayUtils.pay(baseActivity, (PayInfo) payInfo);
                    // The loading indicator is hidden after PayUtils.pay returns; on failure,
                    // onError hides it after handleError.
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).hideLoading();
                }
            };
            Action1<Throwable> onError = new Action1() {
                @Override
                public final void call(Object throwable) {
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).handleError((Throwable) throwable, false);
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).hideLoading();
                }
            };
            subscriptions.add(orderRepo.getPaymentInfo(treat, order, payWay).subscribe(onNext, onError));
        } else {
            // The manager is stored in a static field and registered on the default EventBus
            // before the bottom dialog activity opens, so it can receive bus events while that
            // activity is shown.
            CardBindingManager manager = new CardBindingManager(this, order, treat, activity, cardRepo);
            CardBindingManager.instance = manager;
            EventBus.getDefault().register(manager);
            BaseActivity managerActivity = manager.baseActivity;
            managerActivity.startActivity(new Intent(managerActivity, BottomDialogActivity.class));
        }
    }

    @Override
    public final void loadOrder(Treat treat, Order order) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(order, "order");
        // treat and order are stored before either branch, so later calls see them even while the
        // takeout save is still running.
        this.treat = treat;
        this.order = order;
        // A TakeoutOrder is saved first and the saved copy is shown; any other order is shown as
        // given, with no request.
        if (order instanceof TakeoutOrder) {
            view.showLoading();
            final Treat treat2 = treat;
            ThirdPayView2 mvpView = view;
            Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
            CompositeSubscription subscriptions = mvpView.getSubscriptions();
            Action1<Order> onNext = new Action1() {
                @Override
                public final void call(Object receiver) {
                    Order it = (Order) receiver;
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).hideLoading();
                    // If the saved order is already PaidAll, a message is shown and the paid order
                    // is shown directly instead of the order for payment.
                    if (Intrinsics.areEqual(it.getState(), Order.OrderState.PaidAll)) {
                        ThirdPayPresenter.getView(ThirdPayPresenter.this).showMessage("已完成支付");
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        ThirdPayPresenter.onOrderPaid(ThirdPayPresenter.this, it);
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).showOrder(treat2, it);
                }
            };
            Action1<Throwable> onError = new Action1() {
                @Override
                public final void call(Object throwable) {
                    Throwable it = (Throwable) throwable;
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).hideLoading();
                    // An IllegalStateException shows its message and finishes the view; any other
                    // error goes to handleError.
                    if (it instanceof IllegalStateException) {
                        ThirdPayPresenter.getView(ThirdPayPresenter.this).showMessage(it.getMessage());
                        ThirdPayPresenter.getView(ThirdPayPresenter.this).finish();
                        return;
                    }
                    ThirdPayPresenter.getView(ThirdPayPresenter.this).handleError(it, false);
                }
            };
            subscriptions.add(orderRepo.saveOrder(order).subscribe(onNext, onError));
        } else {
            view.showOrder(treat, order);
        }
    }

    @Override
    public final void queryOrder(boolean showLoading, int pollTimes) {
        if (showLoading){
            view.showLoading();
        }
        ThirdPayView2 mvpView = view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        CompositeSubscription subscriptions = mvpView.getSubscriptions();
        // Each query gets its own status and error actions bound to pollTimes, and they carry that
        // count into the next scheduled query.
        Action1<Order> onNext = new PollStatusAction (this, pollTimes);
        Action1<Throwable> onError = new PollErrorAction(this, pollTimes);
        // updateOrder always receives the treat and order stored by loadOrder; the results of
        // earlier polls do not replace them.
        subscriptions.add(orderRepo.updateOrder(treat, order).subscribe(onNext, onError));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte b) {
            this();
        }
    }
}
