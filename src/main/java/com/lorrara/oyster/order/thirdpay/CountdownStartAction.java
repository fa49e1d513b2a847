/*
 * Handles the value returned by the SMS code request. It stores that integer through
 * setRemainingSeconds and starts a CountDownTimer of countdownMillis ticking every
 * tickIntervalMillis. Each tick reports whole ticks left to the manager's current PollListener,
 * and the finish calls onComplete. Because the listener is looked up again on each tick, a
 * fragment swapped in later by showCard or an event gets the remaining ticks.
 */
package com.lorrara.oyster.order.thirdpay;

import android.os.CountDownTimer;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

@Metadata
final class CountdownStartAction<T> implements Action1 {
    final CardBindingManager manager;

    CountdownStartAction(CardBindingManager cardBindingManager) {
        this.manager = cardBindingManager;
    }

    @Override
    public final void call(Object obj) {
        // The value is the Integer emitted by requestSmsCode; checkExpressionValueIsNotNull throws
        // if it is null.
        Integer it = (Integer) obj;
        CardBindingManager cardBindingManager = this.manager;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        CardBindingManager.setRemainingSeconds(cardBindingManager, it.intValue());
        CardBindingManager.setTimer(this.manager, new CountDownTimer(CardBindingManager.getCountdownMillis(), CardBindingManager.getTickIntervalMillis()) {
            @Override
            public final void onFinish() {
                PollListener listener = CardBindingManager.getCurrentFragment(CountdownStartAction.this.manager);
                if (listener != null) {
                    listener.onComplete();
                }
                // Clearing the stored timer when it ends leaves manager.timer non-null only while
                // a countdown runs.
                CardBindingManager.setTimer(CountdownStartAction.this.manager, null);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                PollListener listener = CardBindingManager.getCurrentFragment(CountdownStartAction.this.manager);
                if (listener != null) {
                    // Example: 42500 ms left divided by 1000 reports 42; a null listener just
                    // skips the tick.
                    listener.onDelay(millisUntilFinished / CardBindingManager.getTickIntervalMillis());
                }
            }
        }.start());
    }
}
