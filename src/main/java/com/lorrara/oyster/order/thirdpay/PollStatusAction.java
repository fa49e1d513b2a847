/*
 * Reacts to the order returned by one query of a polling run, by its state. PaidAll and the
 * Confirming to Delivered states mark the treat paid and show the paid order; Create throws;
 * Cancel and Failed close the activity through a dialog for Alipay or show a failure message
 * otherwise; PaidPart closes the activity for Alipay only; Paying and Prepare schedule the next
 * query two seconds later until the poll limit is reached.
 */
package com.lorrara.oyster.order.thirdpay;

import android.app.Activity;

import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.PayWay;
import rx.functions.Action1;

final class PollStatusAction<T> implements Action1<Order> {
    final ThirdPayPresenter presenter;
    final int pollCount;

    PollStatusAction(ThirdPayPresenter thirdPayPresenter, int pollCount) {
        this.presenter = thirdPayPresenter;
        this.pollCount = pollCount;
    }

    @Override
    public final void call(Order order) {
        // Only the state of the queried order chooses the branch; the work inside each branch uses
        // the order held by the presenter.
        switch (order.getState()) {
            case PaidAll:
                // onOrderPaid receives the presenter's stored order, so the paid or overpaid
                // status depends on that order's hasExceedPay.
                ThirdPayPresenter.onOrderPaid(this.presenter, ThirdPayPresenter.getOrder(this.presenter));
                return;
            case Create:
                // A polled order in the Create state throws IllegalStateException, and this action
                // makes no change to the view.
                throw new IllegalStateException();
            case Confirming:
            case Confirmed:
            case Delivering:
            case Delivered:
                ThirdPayPresenter.onOrderPaid(this.presenter, ThirdPayPresenter.getOrder(this.presenter));
                return;
            case Cancel:
            case Failed:
                // The branch depends on the pay way of the order held by the presenter, not of the
                // queried one.
                PayWay payWay = ThirdPayPresenter.getOrder(this.presenter).getPayWay();
                switch (payWay) {
                    case ALiPay:
                        // The dialog gets CancelDialogCallback, which finishes the activity; the
                        // loading indicator is not hidden on this path.
                        DialogUtils.showMessageDialog(
                                (Activity) ThirdPayPresenter.getView(this.presenter).getActivity(),
                                "支付遇到问题",
                                "请重新尝试，已支付金额会退款",
                                new CancelDialogCallback(this),
                                false
                        );
                        return;
                    default:
                        ThirdPayPresenter.getView(this.presenter).hideLoading();
                        ThirdPayPresenter.getView(this.presenter).showMessage("支付失败");
                        return;
                }
            case PaidPart:
                // For other pay ways PaidPart does nothing, leaving the loading indicator and any
                // dialog as they are.
                if (ThirdPayPresenter.getOrder(this.presenter).getPayWay() == PayWay.ALiPay) {
                    ThirdPayPresenter.getView(this.presenter).getActivity().finish();
                }
                return;
            case Paying:
            case Prepare:
                // Polling stops once pollCount reaches the limit, unless the limit is -1. With a
                // limit of 3, queries run at counts 0 to 3, and the result of query 3 ends it and
                // closes the "订单支付中" dialog, which the user cannot close.
                if (ThirdPayPresenter.getMaxPollTimes(this.presenter) != -1 && this.pollCount >= ThirdPayPresenter.getMaxPollTimes(this.presenter)) {
                    ThirdPayPresenter.getView(presenter).hideLoading();
                    return;
                }
                ThirdPayPresenter.getView(presenter).showDialog("订单支付中", false, true);
                // The dialog stays up between queries, and each scheduled retry runs with
                // pollCount + 1, so the count rises toward the limit.
                ThirdPayPresenter.getView(presenter).postDelayed2(new PollRetryAction(this), 2000L);
                return;
            default:
                return;
        }
    }
}
