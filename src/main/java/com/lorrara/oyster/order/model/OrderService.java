package com.lorrara.oyster.order.model;

import com.lorrara.android.toolkit.model.PayInfo;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.treat.model.Treat;

/**
 * OrderService : 订单服务 Repository
 */

@c.b_2
public interface OrderService {
    @c.b_2
    final class OrderServiceDefaults {
        /**
         * Fetching is updateOrder with a null order, so no existing order is passed in to update.
         */
        public static rx.j fetchOrder(OrderService orderService, Treat treat) {
            return orderService.updateOrder(treat, null);
        }
    }

    rx.j<Coupon> getCoupon(long id);

    rx.j<Order> saveOrder(Order order);

    rx.j<Order> createOrder(Treat treat, Merchant merchant, long priceInCent, int attendance, PayWay payWay, double latitude, double longitude);

    rx.j<Order> updateOrder(Treat treat, Order order);

    rx.j<PayInfo> getPaymentInfo(Treat treat, Order order, PayWay payWay);
}
