/*
 * Runs each Function0 it receives; PickDishPresenter uses it to execute the delayed receive-time
 * refresh.
 */
package com.lorrara.oyster.takeout;

import kotlin.jvm.functions.Function0;
import rx.functions.Action1;

final class RunAction<T> implements Action1 {
    public static final RunAction INSTANCE = new RunAction();

    RunAction() {
    }

    @Override
    public final void call(Object t) {
        ((Function0) t).invoke();
    }
}
