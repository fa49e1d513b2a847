/*
 * RxJava map step in SelectPresenter.loadData. It replaces the presenter's allItems with the
 * loaded list, then turns that list into the letter-grouped rows and index map that ResultConsumer
 * shows.
 */
package com.lorrara.oyster.treat.launch;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.treat.model.FormOption;
import rx.functions.Func1;

@Metadata
final class ListMapper<T, R> implements Func1<T, R> {
    final SelectPresenter presenter;

    ListMapper(final SelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(final Object o) {
        final List list = (List) o;
        // Clearing first keeps allItems equal to the latest load, which filterByKeyword searches;
        // without it a second load would append duplicates.
        this.presenter.allItems.clear();
        final List<FormOption> allItems = this.presenter.allItems;
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "it");
        allItems.addAll((Collection) list);
        return this.presenter.buildIndexedList(list);
    }
}
