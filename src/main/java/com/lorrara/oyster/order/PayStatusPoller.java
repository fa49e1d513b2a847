package com.lorrara.oyster.order;

import android.os.CountDownTimer;

/**
 * Checks the personal payment of the older personal-pay screen every 3 s for a minute, so a payment
 * finished elsewhere also ends the screen. It stops once the screen is finishing.
 */
final class PayStatusPoller extends CountDownTimer {
    private final OrderPayActivity activity;

    PayStatusPoller(OrderPayActivity activity) {
        super(60000L, 3000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        activity.presenter.pay(activity.treat, activity.payMethod);
    }

    @Override
    public void onFinish() {
    }
}
