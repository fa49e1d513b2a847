/*
 * RxJava success callback for SelectPresenter.loadData. It unpacks the Pair built by
 * buildIndexedList and passes the row list and the letter-to-position map to the view's showItems.
 */
package com.lorrara.oyster.treat.launch;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import rx.functions.Action1;

@Metadata
final class ResultConsumer<T> implements Action1 {
    final SelectPresenter presenter;

    ResultConsumer(final SelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object o) {
        final Pair pair = (Pair) o;
        this.presenter.view.showItems((List) pair.getFirst(), (Map) pair.getSecond());
    }
}
