/*
 * Drives the order payment flow over HTTP: it creates a payment for a treat, refreshes it, moves a
 * takeout order through the pay step and the bill, fetches coupons and fetches third-party pay
 * parameters. Each method returns a Single built from an ApiRequest or an AccountApi request,
 * together with a mapper that turns the response into an Order, Coupon or PayInfo. Orders from
 * createOrder are cached by treat id so that updateOrder can hand the earlier Order to the
 * converter. The three public service fields must be injected before any method that uses them
 * runs.
 */
package com.lorrara.oyster.order.model;

import android.app.Application;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.common.http.ApiRequest;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.payment.detail.BillNextPage;
import com.lorrara.oyster.order.payment.detail.BillResponse;
import com.lorrara.oyster.order.payment.detail.PayResultWrapper;
import com.lorrara.oyster.order.payment.detail.Voucher;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.Treat;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Single;
import rx.functions.Func1;

public final class PaymentRepository implements OrderService {

    public static final Companion Companion = new Companion();

    /**
     * Set by PaymentRepositoryMembersInjector after construction, as are authRepo and takeOutRepo;
     * until then all three are null.
     */
    public OrderConverter converter;
    public com.lorrara.oyster.account.AccountApi authRepo;
    public TakeoutService takeOutRepo;
    /**
     * Keyed by treat id. Only the non-cash createOrder path writes it and updateOrder reads it, so
     * a later create for the same treat replaces the entry.
     */
    private final Map<Long, Order> orderCache;
    private final Application context;

    public OrderConverter getConverter() {
        return converter;
    }

    public PaymentRepository(Application context) {
        super();
        this.context = context;
        orderCache = (Map<Long, Order>) new LinkedHashMap<Long, Order>();
    }

    @Override
    public Single<Order> saveOrder(Order order) {
        Single<Order> tempVar;
        // Prepare runs the pay step, which moves the state and stores the bill id, and then loads
        // the bill. PaidPart only loads the bill. Any other state fails with
        // IllegalStateException.
        switch (order.getState()) {
            case Prepare:
                {
                    tempVar = getPay2p2Req(order).flatMap(new Func1<Order, Single<Order>>() {
                        @Override
                        public Single<Order> call(Order o) {
                            // Uses the captured order rather than o; PayStepMapper returns that
                            // same instance, so both are one object that is already updated.
                            return getPayInfoReq(order);
                        }
                    });
                }
                break;
            case PaidPart:
                tempVar = getPayInfoReq(order);
                break;
            default:
                tempVar = Single.error(new IllegalStateException("订单状态不正确"));
                break;
        }
        return tempVar;
    }

    @Override
    public Single<Order> createOrder(Treat treat, Merchant merchant, long priceInCent, int attendance, PayWay payWay, double latitude, double longitude) {
        Single<Order> tempVar;
        switch (payWay) {
            // Every channel except Cash goes through the online pay endpoint and sends the
            // channel's alias, for example koubei for ALiPay.
            default:
                {
                    ApiRequest<PayResult> api = new com.lorrara.oyster.common.http.ApiRequest<PayResult>(context, "v2.1/payment/pay", PayResult.class, true);
                    // toLongOrNull sends a null merchantId when the merchant id is not a number.
                    api.withParam("treatId", treat.getId()).withParam("priceInCent", priceInCent).withParam("attendance", attendance).withParam("compatibility", "order").withParam("paymentChannel", payWay.alias).withParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId())).withParam("coordinates", latitude + "," + longitude).setContentType("application/json");
                    tempVar = api.refreshToken().map(new Func1<PayResult, Order>() {
                        @Override
                        public Order call(PayResult r) {
                            // No cached order is passed on creation; the result is then cached
                            // under the treat id for updateOrder.
                            Order order = converter.convert(r, null);
                            orderCache.put(treat.getId(), order);
                            return order;
                        }
                    });
                }
                break;
            case Cash:
                {
                    long id = treat.getId();
                    ApiRequest<Void> api = new com.lorrara.oyster.common.http.ApiRequest<Void>(context, "v2.1/payment/offlinePay", Void.class, true);
                    api.withParam("treatId", id).withParam("priceInCent", priceInCent).withParam("attendance", attendance).withParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId())).withParam("compatibility", "order").withParam("coordinates", latitude + "," + longitude).setContentType("application/json");
                    // The response body is Void, so the emitted Order is the placeholder from
                    // CashPayDefaultMapper, not server data.
                    tempVar = api.refreshToken().map(CashPayDefaultMapper.INSTANCE);
                }
                break;
        }
        return tempVar;
    }

    @Override
    public Single<Order> updateOrder(Treat treat, Order order) {
        Single<Order> tempVar;
        // Takeout orders are refreshed through the takeout service. All others go through
        // payment/show, with null as the cached order when createOrder never ran for this treat.
        if (order != null && order instanceof TakeoutOrder) {
            tempVar = takeOutRepo.fetchOrderWithAddress(treat, order.getId()).map(PairFirstMapper.INSTANCE);
        } else {
            ApiRequest<PayResult> api = new com.lorrara.oyster.common.http.ApiRequest<PayResult>(context, "v2.1/payment/show", PayResult.class);
            api.withParam("treatId", treat.getId()).withParam("compatibility", "order");
            tempVar = api.refreshToken().map(new Func1<PayResult, Order>() {
                @Override
                public Order call(PayResult r) {
                    return converter.convert(r, orderCache.get(treat.getId()));
                }
            });
        }
        return tempVar;
    }

    @Override
    public Single<Coupon> getCoupon(long paymentId) {
        ApiRequest<Voucher> api = new com.lorrara.oyster.common.http.ApiRequest<Voucher>(context, "v2.1/payment/koubeiVoucherStatus", Voucher.class);
        api.withParam("paymentId", paymentId);
        return api.refreshToken().map(VoucherStatusMapper.INSTANCE);
    }

    @Override
    public Single<PayInfo> getPaymentInfo(Treat treat, Order order, PayWay payWay) {
        Single<PayInfo> tempVar;
        // Takeout orders pay against the bill id stored in payInfo, and only by WeiXin or ALiPay;
        // any other channel fails with IllegalArgumentException.
        if (order instanceof TakeoutOrder) {
            switch (payWay) {
                case WeiXin:
                    {
                        AuthRequest req = AccountApi.Defaults.createApi(authRepo, "v2.2/payment/channel/wechatpay", PayResultWrapper.class, null, false, 12);
                        // A null payInfo sends billId 0; a non-numeric one makes Long.parseLong
                        // throw NumberFormatException while this method runs.
                        req.addParam("billId", order.getPayInfo() != null ? Long.parseLong(order.getPayInfo()) : 0L);
                        tempVar = req.executeOnMain().map(WechatPayParamsMapper.INSTANCE);
                    }
                    break;
                case ALiPay:
                    {
                        AuthRequest req = AccountApi.Defaults.createApi(authRepo, "v2.2/payment/channel/alipay", PayResultWrapper.class, null, false, 12);
                        req.addParam("billId", order.getPayInfo() != null ? Long.parseLong(order.getPayInfo()) : 0L);
                        tempVar = req.executeOnMain().map(AliPayParamsMapper.INSTANCE);
                    }
                    break;
                default:
                    tempVar = Single.error(new IllegalArgumentException("不支持的支付方式"));
                    break;
            }
        } else {
            // Non-takeout orders are looked up by treat id and send jsonName as paymentType, for
            // example wechatPay for WeiXin.
            ApiRequest<PayResultWrapper> api = new com.lorrara.oyster.common.http.ApiRequest<PayResultWrapper>(context, "v2.1/payment/thirdpartyPay", PayResultWrapper.class);
            api.withParam("treatId", treat.getId()).withParam("paymentType", payWay.jsonName);
            tempVar = api.refreshToken().map(PayParamsMapper.INSTANCE);
        }
        return tempVar;
    }

    /**
     * Loads the current bill for the order and folds it into the same Order through
     * BillDetailsMapper.
     */
    private Single<Order> getPayInfoReq(Order order) {
        AuthRequest request = AccountApi.Defaults.createApi(authRepo, "v2.2/payment/bill/current", BillResponse.class, null, false, 12);
        request.addParam("orderType", 1).addParam("orderId", order.getId());
        return request.executeOnMain().map(new BillDetailsMapper(order));
    }

    /**
     * Starts payment for the order; PayStepMapper then sets the state from the response's next
     * step.
     */
    private Single<Order> getPay2p2Req(Order order) {
        AuthRequest step1 = AccountApi.Defaults.createApi(authRepo, "v2.2/payment/pay", BillNextPage.class, null, false, 12);
        step1.addParam("orderType", 1).addParam("orderId", order.getId());
        return step1.executeOnMain().map(new PayStepMapper(order));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
