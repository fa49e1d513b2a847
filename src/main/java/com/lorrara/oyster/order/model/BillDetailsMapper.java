/*
 * Folds the current bill from the bill endpoint into the Order it was built with, then changes and
 * returns that same instance. It records the bill id, maps the bill status onto the order state
 * and rebuilds the detail list from the bill items. Each item's payer decides which of the
 * corporate, delivery or personal amounts it fills.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.Bill;
import com.lorrara.oyster.order.payment.detail.BillItem;
import com.lorrara.oyster.order.payment.detail.BillResponse;
import com.lorrara.oyster.takeout.TakeoutOrder;

import java.util.List;

import rx.functions.Func1;

final class BillDetailsMapper<T, R> implements Func1<T, R> {
    final Order order;

    BillDetailsMapper(Order order) {
        this.order = order;
    }

    @Override
    public final R call(T obj) {
        BillResponse billResponse = (BillResponse) obj;
        Bill bill = billResponse.bill;
        if (bill != null) {
            // The bill id is stored as a string in payInfo, and getPaymentInfo parses it back as
            // the billId parameter.
            order.setPayInfo(String.valueOf(bill.id));
            // Status 1 maps to PaidAll and status 3 maps to Cancel; any other value leaves the
            // current state as it was.
            if (bill.status == 1) {
                order.setState(Order.OrderState.PaidAll);
            } else if (bill.status == 3) {
                order.setState(Order.OrderState.Cancel);
            }
            List<BillItem> items = bill.items;
            // The list is cleared first so that applying a bill again to the same order does not
            // stack duplicate rows.
            order.getDetails().clear();
            for (BillItem b : items) {
                String str = b.payer;
                if (str != null) {
                    switch (str) {
                        case "CORP_GENERAL":
                            order.setCorpPaidPrice(b.amountCent);
                            OrderDetail corpDetail = new OrderDetail();
                            corpDetail.setTitle("企业支付");
                            // Corporate shares are stored negated so they read as deductions; for
                            // example, 1500 cents becomes -1500.
                            corpDetail.setPrice(-(long) b.amountCent);
                            order.getDetails().add(corpDetail);
                            break;

                        case "CORP_TAKEOUT_DELIVERY_FEE":
                            if (order instanceof TakeoutOrder) {
                                ((TakeoutOrder) order).setCorpPaidDeliveryPrice(b.amountCent);
                            }
                            OrderDetail detail = new OrderDetail();
                            detail.setTitle("配送费企业结算");
                            detail.setPrice(-(long) b.amountCent);
                            order.getDetails().add(detail);
                            break;

                        case "STAFF_THIRDPARTY":
                            order.setActualNeedPayPrice(b.amountCent);
                            order.setPersonPaidPrice(order.getActualNeedPayPrice());
                            break;
                    }
                }
            }
            // Resets the corporate price from -1 to 0 when no CORP_GENERAL item set it.
            if (order.getCorpPaidPrice() == -1L) {
                order.setCorpPaidPrice(0L);
            }
            // The total row goes in front only when there are at least two items, such as a
            // corporate share plus a staff payment.
            if (items.size() > 1) {
                OrderDetail consume = new OrderDetail();
                consume.setTitle("实际消费");
                consume.setPrice(bill.amountCent);
                order.getDetails().add(0, consume);
            }
        }
        return (R) order;
    }
}
