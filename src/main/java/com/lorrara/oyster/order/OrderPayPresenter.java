/*
 * Runs the payment flow for a treat: createItem checks the pay way and amount, resolves a
 * location, creates an order through OrderService and sends the result to view calls chosen by pay
 * way and order state. loadData refreshes the treat, its order and its merchant in one chain, and
 * marks a paying order as pending so that showTreat re-fetches the order every 2000 ms. handlePaid
 * is the shared end point for fully paid orders, and EventBus events update the treat or close the
 * screen. The fields treat, order, payState and payPending are shared between these calls. The
 * public repository, treat and eventBus fields are not set by the constructor and must be assigned
 * before use.
 */
package com.lorrara.oyster.order;

import android.app.Activity;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.android.toolkit.pay.PayUtils;
import com.lorrara.oyster.common.arguments.BaseRequest;
import com.lorrara.oyster.common.arguments.EmptyRequest;
import com.lorrara.oyster.common.arguments.PreOrderRequest;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;
import de.greenrobot.event.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;

public final class OrderPayPresenter extends OrderPresenter {
    public static final Companion Companion = new Companion();

    /**
     * The last order received from createItem or loadData; loadData's final step reads it to
     * choose what to show.
     */
    private Order order;
    /**
     * Holds PayState.IDLE on the plain pay screen and WEB_PAY once attached to a WebPayActivity.
     * createItem throws unless it is IDLE, loadData and onRefresh do nothing unless it is IDLE,
     * and showTreat branches on it.
     */
    private int payState = PayState.IDLE;
    /**
     * Set only by loadData when the order is Paying, and it is what lets showTreat poll. Any
     * IDLE-state fetch that does not schedule a retry clears it.
     */
    private boolean payPending;
    private int pendingCode = -1;
    /** Retries for a pending payment before the screen stops waiting. */
    private static final int MAX_POLLS = 5;

    /**
     * Dependencies are public fields assigned from outside; every method below except the
     * constructor reads at least one of them.
     */
    public MerchantService merchantRepo;
    public OrderService orderRepo;
    public Treat treat;
    public TreatService treatRepo;
    public PositionRepository positionRepo;
    public EventBus eventBus;

    /**
     * Int constants used in place of an enum; values() returns a clone so that callers cannot
     * change VALUES.
     */
    static final class PayState {
        public static final int IDLE = 1;
        public static final int WEB_PAY = 2;
        private static final int[] VALUES = {IDLE, WEB_PAY};

        protected PayState() {
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public OrderPayPresenter(OrderView mvpView) {
        super(mvpView);
    }

    @Override
    public OrderBaseInfo createItem(final PayWay payWay, final int endUnitPrice, final int fromSiteId) {
        // Calling this outside the IDLE state is a caller error, so it throws rather than
        // returning a result.
        if (payState != PayState.IDLE) {
            throw new IllegalStateException();
        }

        final Treat treat = this.treat;
        Merchant merchant = this.treat.getMyMerchant();
        // Each early return hands back a result object and starts no request. An offline merchant
        // returns null, which is also what a started request returns, so null alone does not mean
        // an order was created.
        if (merchant == null) {
            return new OrderDetailPresenter();
        } else if (!merchant.getOnline()) {
                return null;
        }

        switch (payWay) {
            case DianPing:
                // DianPing needs at least 100 (99 is rejected, 100 passes), while the other ways
                // only need a positive amount.
                if (endUnitPrice < 100) {
                    return new OrderException("消费金额不能小于1元");
                }
                break;
            case ALiPay:
                UserProfile userProfile = view.getNavigator();
                // A null profile skips this check; only a profile that reports the pay as
                // unavailable stops here.
                if (userProfile != null && !userProfile.isKoubeiPayAvailable()) {
                    return new SecondaryOrderInfo();
                }

                if (endUnitPrice <= 0) {
                    return new OrderException("请输入正确的金额");
                }
                break;
            case None:
                // PayWay.None returns before the amount and site checks.
                return new PrimaryOrderInfo();
            default:
                if (endUnitPrice <= 0) {
                    return new OrderException("请输入正确的金额");
                }
                break;
        }

        // Reached only after the pay-way checks; zero or a negative site id ends the call here.
        if (fromSiteId <= 0) {
            return new OrderListPresenter();
        }

        this.view.showLoading();
        GeoLocation location = this.positionRepo.getCurrentLocation();
        final Merchant finalMerchant = merchant;
        Single<Order> observable;
        // Without a cached location, loadCurrentLocation(false) runs first, and order creation is
        // chained with flatMap so the coordinates come from the fresh location.
        if (location == null) {
            observable = this.positionRepo.loadCurrentLocation(false)
                    .flatMap(new Func1<GeoLocation, Single<Order>>() {
                        @Override
                        public Single<Order> call(GeoLocation location) {
                            return getOrderRepo().createOrder(treat, finalMerchant, endUnitPrice, fromSiteId, payWay,
                                    location.getLatitude(), location.getLongitude());
                        }
                    });
        } else {
            observable = this.orderRepo.createOrder(treat, finalMerchant, endUnitPrice, fromSiteId, payWay, location.getLatitude(), location.getLongitude());
        }

        // On success the order is stored, then routed first by pay way and then by state; the
        // subscription is added to the view's subscription list.
        this.view.getSubscriptions().add(observable.subscribe(new Action1<Order>() {
            @Override
            public void call(Order order) {
                OrderPayPresenter.this.view.hideLoading();
                OrderPayPresenter.this.order = order;
                switch (order.getPayWay()) {
                    case LorraRa:
                        switch (order.getState()) {
                            case Prepare:
                                OrderPayPresenter.this.view.showTreatPayment(treat, order);
                                break;
                            case Paying:
                            case PaidPart:
                                // A LorraRa order that is paying or part paid is fetched again
                                // after 100 ms through showTreat, without a loading indicator.
                                OrderPayPresenter.this.view.postDelayed2(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        // mask 6: showLoading and count take their defaults
                                        OrderPresenter.showTreat$default(OrderPayPresenter.this, treat, false, 6);
                                        return Unit.INSTANCE;
                                    }
                                }, 100L);
                                break;
                            case PaidAll:
                                handlePaid(order);
                                break;
                            default:
                                break;
                        }
                        break;
                    case DianPing:
                        String payInfo = order.getPayInfo();
                        // A DianPing order must carry pay info; a missing value throws instead of
                        // opening a detail page with nothing in it.
                        if (payInfo == null) {
                            throw new NullPointerException();
                        }
                        OrderPayPresenter.this.view.showTreatDetail(payInfo, treat);
                        break;
                    case ALiPay:
                        switch (order.getState()) {
                            case Prepare:
                                OrderPayPresenter.this.view.showTreatPayment(treat, order);
                                break;
                            case PaidPart:
                                OrderPayPresenter.this.view.hideTreatPayment(treat, order);
                                break;
                            default:
                                break;
                        }
                        break;
                    case Cash:
                        // mask 4: count takes its default
                        OrderPresenter.showTreat$default(OrderPayPresenter.this, treat, true, 4);
                        break;
                    default:
                        break;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                OrderPayPresenter.this.view.handleError(throwable, false);
                OrderPayPresenter.this.view.hideLoading();
            }
        }));
        // null here means the request was started; its outcome reaches the user only through the
        // view calls above.
        return null;
    }

    @Override
    public void detachView() {
        // Unregistering first stops EventBus from delivering events to a presenter whose view is
        // being detached.
        this.eventBus.unregister(this);
        super.detachView();
    }

    @Override
    public void attachView(OrderView mvpView) {
        super.attachView(mvpView);
        // 0 stands for no pay state
        if (payState != 0) {
            // The check avoids registering this subscriber twice when the view is attached again.
            if (!this.eventBus.isRegistered(this)) {
                this.eventBus.register(this);
            }
            // The pay state is taken from the type of the view being attached, so the same
            // presenter can move between the two screens.
            payState = mvpView instanceof WebPayActivity ? PayState.WEB_PAY : PayState.IDLE;
        }
    }

    @Override
    public void showTreat(final Treat treat, boolean showLoading, final int count) {
        System.out.println("getOrderDetail() mvpView=" + this.view);
        if (showLoading) {
            this.view.showLoading();
        }

        this.view.getSubscriptions().add(OrderService.DefaultImpls.fetchOrder(this.orderRepo, treat).subscribe(new Action1<Order>() {
            @Override
            public void call(final Order order) {
                new StringBuilder("show result=").append(order);
                // In WEB_PAY only a DianPing order reopens the payment view; that state never
                // polls and never touches payPending.
                switch (payState) {
                    case PayState.IDLE:
                        switch (order.getState()) {
                            case Paying:
                                // Polling happens only when loadData saw Pending first and set
                                // payPending. Each retry waits 2000 ms and passes count + 1, at most
                                // MAX_POLLS times, as the personal-pay screen polls.
                                if (payPending && count < MAX_POLLS) {
                                    OrderPayPresenter.this.view.showDialog("订单支付中", true, true);
                                    OrderPayPresenter.this.view.postDelayed2(new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            OrderPayPresenter.this.showTreat(treat, false, count + 1);
                                            return Unit.INSTANCE;
                                        }
                                    }, 2000L);
                                    // Returning skips both the payPending reset and hideLoading,
                                    // so the dialog stays up until a later attempt ends the loop.
                                    return;
                                }
                                break;
                            case PaidPart:
                                if (order.getPayWay() == PayWay.ALiPay) {
                                    OrderPayPresenter.this.view.hideTreatPayment(treat, order);
                                }
                                break;
                            case PaidAll:
                                handlePaid(order);
                                break;
                            default:
                                break;
                        }
                        // Cleared after any result that does not retry. For example, if the fifth
                        // attempt, with count 5, still sees Paying, it falls through here, and
                        // later showTreat calls will not poll until loadData sets the flag again.
                        payPending = false;
                        break;
                    case PayState.WEB_PAY:
                        if (order.getPayWay() == PayWay.DianPing) {
                            OrderPayPresenter.this.view.showTreatPayment(treat, order);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every result except a scheduled retry.
                OrderPayPresenter.this.view.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                OrderPayPresenter.this.view.hideLoading();
                OrderPayPresenter.this.view.handleError(throwable, false);
            }
        }));
    }

    private void handlePaid(Order order) {
        // The status string depends on whether the order was paid beyond its cost. The BaseRequest
        // posted on the bus lets other subscribers react, and then the payment UI is hidden.
        this.treat.setStatus(order.hasExceedPay() ? "paidOverCost" : "paid");
        this.eventBus.post(new BaseRequest());
        this.view.hidePayment(order);
    }

    @Override
    public void loadData() {
        if (this.payState != PayState.IDLE) {
            return;
        }
        this.view.showLoading();
        // The chain fetches the treat by id, copies it into the local treat, fetches its order,
        // stores that order on both this presenter and the treat, then syncs the merchant.
        this.view.getSubscriptions().add(this.treatRepo.getTreat(this.treat.getId()).flatMap(new Func1<Treat, Single<Order>>() {
            @Override
            public Single<Order> call(Treat treat) {
                getTreat().update(treat);
                return OrderService.DefaultImpls.fetchOrder(getOrderRepo(), treat);
            }
        }).flatMap(new Func1<Order, Single<Merchant>>() {
            @Override
            public Single<Merchant> call(Order loadedOrder) {
                order = loadedOrder;
                getTreat().setOrder(order);
                Merchant mm = getTreat().getMyMerchant();
                if (mm != null) {
                    return merchantRepo.syncMerchant(mm);
                } else {
                    // Single.just(null) keeps the chain going when there is no merchant, and the
                    // final step then stores that null merchant.
                    return Single.<Merchant>just(null);
                }
            }
        }).subscribe(new Action1<Merchant>() {
            @Override
            public void call(Merchant merchant) {
                Order currentOrder = order;
                // The view is updated only when an order was loaded; the merchant result is
                // written back before any state handling.
                if (currentOrder != null) {
                    getTreat().setMyMerchant(merchant);
                    view.hideLoading();
                    switch (currentOrder.getState()) {
                        case Create:
                        case Prepare:
                            view.showPayment(currentOrder);
                            break;
                        case Paying:
                            // The flag is set before the first showTreat, so that fetch may
                            // already start polling.
                            payPending = true;
                            // mask 4: count takes its default
                            OrderPresenter.showTreat$default(OrderPayPresenter.this, getTreat(), false, 4);
                            break;
                        case PaidPart:
                            PayWay payWay = currentOrder.getPayWay();
                            switch (payWay) {
                                case ALiPay:
                                    view.hideTreatPayment(getTreat(), currentOrder);
                                    // Returning skips the final view.showTreat for part-paid
                                    // ALiPay orders, which leaves the hidden-payment view in
                                    // place.
                                    return;
                                default:
                                    break;
                            }
                            break;
                        case PaidAll:
                            handlePaid(currentOrder);
                            break;
                        default:
                            break;
                    }
                    // Every other path ends with the view showing the refreshed treat.
                    view.showTreat(getTreat());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                // Any failure in the three-step chain lands here with one generic refresh-failed
                // message.
                view.showMessage("刷新买单状态失败");
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Refresh is ignored while the web-pay screen is attached.
        if (payState != PayState.IDLE) {
            return;
        }
        this.view.hideTreat(this.treat);
    }

    @Override
    public void onDestroy() {
        Merchant merchant = this.treat.getMyMerchant();
        // The view call depends on whether the treat has a merchant: without one loading is
        // dismissed, otherwise the merchant is hidden.
        if (merchant == null) {
            this.view.dismissLoading();
        } else {
            this.view.hideMerchant(merchant);
        }
    }

    // The older personal-pay screen (OrderPayView)

    /**
     * Starts a personal payment through the app of payMethod ("aliPay", else WeChat): the pay info
     * for the treat is fetched and handed to PayUtils. The app reports back to the screen.
     */
    public void pay(final Activity activity, Treat treat, String payMethod) {
        this.view.showLoading();
        // Any value other than "aliPay", null included, selects PayWay.WeiXin, because
        // "aliPay".equals(null) is false.
        PayWay payWay = "aliPay".equals(payMethod) ? PayWay.ALiPay : PayWay.WeiXin;
        this.view.getSubscriptions().add(this.orderRepo.getPaymentInfo(treat, null, payWay).subscribe(new Action1<PayInfo>() {
            @Override
            public void call(PayInfo payInfo) {
                view.hideLoading();
                // Loading is hidden before PayUtils takes over the activity with the fetched pay
                // info.
                PayUtils.pay(activity, payInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                view.handleError(throwable, false);
            }
        }));
    }

    /**
     * Checks the personal payment of the treat, after a payment that needs no app (cash) or whose
     * app has reported back: a fully paid order goes to onPaySuccess, any other to
     * onPaymentSubmitted.
     */
    public void pay(final Treat treat, String payMethod) {
        this.view.getSubscriptions().add(this.orderRepo.fetchOrder(treat).subscribe(new Action1<Order>() {
            @Override
            public void call(Order order) {
                // The cast requires the attached view to be an OrderPayView; any other view throws
                // ClassCastException here.
                OrderPayView payView = (OrderPayView) view;
                // Only PaidAll counts as success; part paid or still paying goes to
                // onPaymentSubmitted.
                if (order.getState() == Order.OrderState.PaidAll) {
                    payView.onPaySuccess(null);
                } else {
                    payView.onPaymentSubmitted(treat, null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.handleError(throwable, false);
            }
        }));
    }

    /**
     * Releasing is the same as detaching, which also unregisters from the event bus.
     */
    public void release() {
        detachView();
    }

    public OrderService getOrderRepo() {
        return orderRepo;
    }

    public Treat getTreat() {
        return treat;
    }

    // EventBus

    public void onEvent(EmptyRequest event) {
        // Only delivered while registered, that is, between attachView and detachView; it closes
        // the host activity.
        view.getActivity().finish();
    }

    public void onEvent(PreOrderRequest event) {
        // The merchant and pre-order id from the event are written into the treat before the
        // merchant is shown, so later order creation uses them.
        this.treat.setMyMerchant(event.getMerchant());
        this.treat.setReservationId(event.getPreOrderId());
        this.view.showMerchant(event.getMerchant());
    }
}
