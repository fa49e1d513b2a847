/*
 * Runs the next poll scheduled by PollStatusAction, querying the order again without showing the
 * loading indicator and with the poll count one higher, then returns Unit.
 */
package com.lorrara.oyster.order.thirdpay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PollRetryAction extends Lambda implements Function0 {
    private final PollStatusAction statusAction;

    PollRetryAction(PollStatusAction pollStatusAction) {
        super(0);
        this.statusAction = pollStatusAction;
    }

    @Override
    public final Object invoke() {
        this.statusAction.presenter.queryOrder(false, this.statusAction.pollCount + 1);
        return Unit.INSTANCE;
    }
}
