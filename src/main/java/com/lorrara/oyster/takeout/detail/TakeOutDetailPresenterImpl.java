/*
 * Implements the take-out detail screen's actions on top of injected takeout and order services
 * and an event bus. bindOrder stores the treat and order. refresh then fetches the order with its
 * merchant and can reschedule itself every minute, while cancelOrder, checkOrderStatus,
 * confirmDelivery and loadPickupCode each send one request. Each request registers its
 * subscription with the view. When a result or an error arrives, the callback hides the loading
 * indicator and either updates the view or passes the error to handleError. Order, treat and
 * merchant are shared mutable state that the asynchronous callbacks read and write through static
 * accessors.
 */
package com.lorrara.oyster.takeout.detail;

import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.Order.OrderState;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.takeout.OrderDetailFragment;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.Treat;

import de.greenrobot.event.EventBus;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class TakeOutDetailPresenterImpl extends TakeOutDetailPresenter {
    /**
     * eventBus, orderRepo and takeOutRepo are public so that TakeOutDetailPresenterMembersInjector
     * can assign them after construction. Every method that reads one throws if it is still null.
     */
    public EventBus eventBus;
    /**
     * order and treat are set by bindOrder, and order is replaced on each successful refresh.
     * merchant is assigned only when a refresh succeeds, so every path that shows the order with
     * its merchant needs a successful refresh first.
     */
    TakeoutOrder order;
    Treat treat;
    TakeOutMerchant merchant;
    public OrderService orderRepo;
    public TakeoutService takeOutRepo;

    /**
     * Only the view is set at construction; the services arrive afterwards through the members
     * injector.
     */
    public TakeOutDetailPresenterImpl(TakeOutDetailView mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    /**
     * Static accessors let the anonymous callbacks read fields. getOrder and getMerchant throw
     * UninitializedPropertyAccessException instead of returning null.
     */
    public static final TakeOutDetailView getView(TakeOutDetailPresenterImpl presenter) {
        return presenter.view;
    }

    public static final TakeoutOrder getOrder(TakeOutDetailPresenterImpl presenter) {
        TakeoutOrder takeoutOrder = presenter.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        return takeoutOrder;
    }

    public static final TakeOutMerchant getMerchant(TakeOutDetailPresenterImpl presenter) {
        TakeOutMerchant takeOutMerchant = presenter.merchant;
        if (takeOutMerchant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("merchant");
        }
        return takeOutMerchant;
    }

    /**
     * Stores both references and starts no request. Call it before any other action, since every
     * action reads order and several also read treat.
     */
    @Override
    public final void bindOrder(Treat treat, TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.treat = treat;
        this.order = order;
    }

    @Override
    public final void refresh(boolean showLoading, final boolean autoRefresh) {
        // With showLoading false, as in the scheduled retries, no indicator is shown, but
        // hideLoading is still called when the request finishes.
        if (showLoading) {
            this.view.showLoading();
        }
        // The request's subscription is added to the view's CompositeSubscription, so
        // unsubscribing that composite stops its callbacks.
        CompositeSubscription subscriptions = ((TakeOutDetailView) this.view).getSubscriptions();
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }
        Treat treat = this.treat;
        if (treat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treat");
        }
        TakeoutOrder takeoutOrder = this.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        // The result pair replaces both order and merchant before the view is updated. Later
        // actions therefore use the freshly fetched order object, not the one passed to bindOrder.
        subscriptions.add(takeoutService.fetchOrderWithAddress(treat, takeoutOrder.getId()).subscribe(new Action1<Pair<TakeoutOrder, TakeOutMerchant>>() {
            @Override
            public final void call(Pair<TakeoutOrder, TakeOutMerchant> orderAndMerchant) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.this.order = (TakeoutOrder) orderAndMerchant.getFirst();
                TakeOutDetailPresenterImpl.this.merchant = (TakeOutMerchant) orderAndMerchant.getSecond();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).showOrderAndMerchant(TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this), TakeOutDetailPresenterImpl.getMerchant(TakeOutDetailPresenterImpl.this));
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                // On failure, order and merchant keep their previous values, and the error goes to
                // handleError with false, as in every other action here.
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(throwable, false);
            }
        }));
        // The next refresh is posted whether or not this request succeeds: 1000 * 60 = 60000 ms,
        // one minute. RetryRefresh calls refresh(false, true), which posts again, so the cycle
        // repeats silently. Each call made with autoRefresh true starts its own chain.
        if (autoRefresh) {
            ((TakeOutDetailView) this.view).postDelayed(new RetryRefresh(this), 1000 * ((long) 60));
        }
    }

    /**
     * Sends the current treat and order through updateOrder. Only on success is the local order
     * marked Cancel, redrawn and announced.
     */
    @Override
    public final void cancelOrder() {
        this.view.showLoading();
        CompositeSubscription subscriptions = ((TakeOutDetailView) this.view).getSubscriptions();
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }
        Treat treat = this.treat;
        if (treat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treat");
        }
        TakeoutOrder takeoutOrder = this.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        subscriptions.add(takeoutService.updateOrder(treat, takeoutOrder).subscribe(new Action1<Object>() {
            @Override
            public final void call(Object o) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                // The state changes only on the local object, after the service call succeeds.
                // getMerchant here throws if no refresh has succeeded yet.
                TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this).setState(OrderState.Cancel);
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).showOrderAndMerchant(TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this), TakeOutDetailPresenterImpl.getMerchant(TakeOutDetailPresenterImpl.this));
                EventBus eventBus = TakeOutDetailPresenterImpl.this.eventBus;
                if (eventBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                }
                // The posted OrderDetailFragment carries the same order object whose state was
                // just set to Cancel.
                eventBus.post(new OrderDetailFragment(TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this)));
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(throwable, false);
            }
        }));
    }

    /**
     * Saves the current order through the order service and branches on the state of the returned
     * order.
     */
    @Override
    public final void checkOrderStatus() {
        this.view.showLoading();
        CompositeSubscription subscriptions = ((TakeOutDetailView) this.view).getSubscriptions();
        OrderService orderService = this.orderRepo;
        if (orderService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderRepo");
        }
        TakeoutOrder takeoutOrder = this.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        // The returned order decides the branch. A non-TakeoutOrder sends an IllegalStateException
        // with a fixed message to handleError. PaidAll shows the returned order with the stored
        // merchant. PaidPart shows the treat view with the stored order. Any other state only
        // hides the loading indicator.
        subscriptions.add(orderService.saveOrder((Order) takeoutOrder).subscribe(new Action1<Order>() {
            @Override
            public final void call(Order order) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                if (!(order instanceof TakeoutOrder)) {
                    TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(new IllegalStateException("订单状态不正确"), false);
                } else {
                    switch (order.getState()) {
                        case PaidAll:
                            // The returned order is displayed but not written to the order field,
                            // so later actions keep the earlier object.
                            TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).showOrderAndMerchant((TakeoutOrder) order, TakeOutDetailPresenterImpl.getMerchant(TakeOutDetailPresenterImpl.this));
                            break;
                        case PaidPart: {
                            TakeOutDetailView view = TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this);
                            // treat is read only in this branch, so an unbound treat fails only
                            // when the state is PaidPart.
                            Treat treat = TakeOutDetailPresenterImpl.this.treat;
                            if (treat == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("treat");
                            }
                            view.showTreatOrder(treat, TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this));
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(throwable, false);
            }
        }));
    }

    /**
     * Needs the takeout service and the order but not treat. No event is posted on success.
     */
    @Override
    public final void confirmDelivery() {
        this.view.showLoading();
        CompositeSubscription subscriptions = ((TakeOutDetailView) this.view).getSubscriptions();
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }
        TakeoutOrder takeoutOrder = this.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        subscriptions.add(takeoutService.cancelOrder(takeoutOrder).subscribe(new Action1<Object>() {
            @Override
            public final void call(Object o) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                // On success the local order becomes Delivered and is redrawn with the stored
                // merchant, which requires an earlier successful refresh.
                TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this).setState(OrderState.Delivered);
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).showOrderAndMerchant(TakeOutDetailPresenterImpl.getOrder(TakeOutDetailPresenterImpl.this), TakeOutDetailPresenterImpl.getMerchant(TakeOutDetailPresenterImpl.this));
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(throwable, false);
            }
        }));
    }

    @Override
    public final void loadPickupCode() {
        // Reads only the takeout service and the order; treat and merchant are not used.
        this.view.showLoading();
        CompositeSubscription subscriptions = ((TakeOutDetailView) this.view).getSubscriptions();
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }
        TakeoutOrder takeoutOrder = this.order;
        if (takeoutOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        subscriptions.add(takeoutService.fetchOrderNote(takeoutOrder).subscribe(new Action1<String>() {
            @Override
            public final void call(String text) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailView view = TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this);
                // A null note fails this Kotlin not-null check inside the callback before
                // showOrderNote is reached.
                Intrinsics.checkExpressionValueIsNotNull(text, "it");
                view.showOrderNote(text);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).hideLoading();
                TakeOutDetailPresenterImpl.getView(TakeOutDetailPresenterImpl.this).handleError(throwable, false);
            }
        }));
    }
}
