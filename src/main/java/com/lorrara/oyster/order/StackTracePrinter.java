/*
 * Shared Rx error callback that only prints the throwable's stack trace.
 */
package com.lorrara.oyster.order;

import rx.functions.Action1;

final class StackTracePrinter<T> implements Action1<Throwable> {
    /**
     * A single stateless instance, used as the error handler in loadInstructions.
     */
    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    @Override
    public final void call(Throwable th) {
        th.printStackTrace();
    }
}
