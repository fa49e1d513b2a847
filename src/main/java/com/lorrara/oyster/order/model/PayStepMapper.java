/*
 * Applies the pay-step response to the given Order: it sets the state from the next step and
 * stores the bill id as payInfo.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.BillNextPage;

import rx.functions.Func1;

final class PayStepMapper<T, R> implements Func1<T, R> {
    final Order order;

    PayStepMapper(Order order) {
        this.order = order;
    }

    @Override
    public final R call(T obj) {
        Order order;
        BillNextPage b = (BillNextPage) obj;
        order = this.order;
        String next = b.next;
        // ADDITIONAL_PAY gives PaidPart and DONE gives PaidAll; null or any other value gives
        // Prepare.
        Order.OrderState state = (next != null) ? ("ADDITIONAL_PAY".equals(next)) ? Order.OrderState.PaidPart : ("DONE".equals(next)) ? Order.OrderState.PaidAll : Order.OrderState.Prepare : Order.OrderState.Prepare;
        order.setState(state);
        this.order.setPayInfo(String.valueOf(b.billId));
        return (R) this.order;
    }
}
