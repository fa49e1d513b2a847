/*
 * Asynchronous order operations that each return an rx Single: coupon lookup, saving, creating
 * from a treat and merchant, updating, and fetching payment info.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.treat.model.Treat;

/**
 * OrderService : 订单服务 Repository
 */

@kotlin.Metadata
public interface OrderService {
    @kotlin.Metadata
    final class DefaultImpls {
        public static rx.Single fetchOrder(OrderService orderService, Treat treat) {
            return orderService.updateOrder(treat, null);
        }
    }

    /**
     * Fetching means updating with no existing order: it passes null to updateOrder, so
     * implementations must accept a null order.
     */
    default rx.Single<Order> fetchOrder(Treat treat) {
        return DefaultImpls.fetchOrder(this, treat);
    }

    rx.Single<Coupon> getCoupon(long id);

    rx.Single<Order> saveOrder(Order order);

    rx.Single<Order> createOrder(Treat treat, Merchant merchant, long priceInCent, int attendance, PayWay payWay, double latitude, double longitude);

    rx.Single<Order> updateOrder(Treat treat, Order order);

    rx.Single<PayInfo> getPaymentInfo(Treat treat, Order order, PayWay payWay);
}
