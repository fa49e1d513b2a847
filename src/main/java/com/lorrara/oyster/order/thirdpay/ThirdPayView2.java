/*
 * View contract the payment presenter drives, on top of ErrorView: it shows an order for a treat,
 * shows a paid order and supplies the hosting activity.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.treat.model.Treat;

public interface ThirdPayView2 extends ErrorView {

    void showPaidOrder(Order order);

    void showOrder(Treat treat, Order order);

    BaseActivity getActivity();
}
