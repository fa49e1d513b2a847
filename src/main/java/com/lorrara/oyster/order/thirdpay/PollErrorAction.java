/*
 * Handles a failed order query within one polling run: either it schedules a repeat query two
 * seconds later through the view, or it ends the run by showing a failure message, hiding the
 * loading indicator and printing the stack trace.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.order.model.PayWay;
import rx.functions.Action1;

final class PollErrorAction<T> implements Action1<Throwable> {
    final ThirdPayPresenter presenter;
    final int pollCount;

    PollErrorAction(ThirdPayPresenter thirdPayPresenter, int pollCount) {
        this.presenter = thirdPayPresenter;
        this.pollCount = pollCount;
    }

    @Override
    public final void call(Throwable error) {
        // Only Alipay orders retry. With the default limit of -1 no count is below it, so errors
        // never retry; with a limit of 3, a failure at count 2 retries as count 3, and a failure
        // there ends the run.
        if (ThirdPayPresenter.getOrder(this.presenter).getPayWay() == PayWay.ALiPay && this.pollCount < ThirdPayPresenter.getMaxPollTimes(this.presenter)) {
            ThirdPayPresenter.getView(this.presenter).postDelayed2(new PollErrorRetryAction(this), 2000L);
            return;
        }
        ThirdPayPresenter.getView(this.presenter).showMessage("查询失败");
        ThirdPayPresenter.getView(this.presenter).hideLoading();
        error.printStackTrace();
    }
}
