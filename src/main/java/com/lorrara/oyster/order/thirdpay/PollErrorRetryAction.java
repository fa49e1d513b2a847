/*
 * Runs the delayed retry scheduled by PollErrorAction: it queries the order again with the loading
 * indicator shown and the poll count one higher, then returns Unit.
 */
package com.lorrara.oyster.order.thirdpay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PollErrorRetryAction extends Lambda implements Function0 {
    private final PollErrorAction presenter;

    PollErrorRetryAction(PollErrorAction pollErrorAction) {
        super(0);
        this.presenter = pollErrorAction;
    }

    @Override
    public final Object invoke() {
        this.presenter.presenter.queryOrder(true, this.presenter.pollCount + 1);
        return Unit.INSTANCE;
    }
}
