/*
 * Spinner adapter backed by the list given at construction; the reference is kept as is, so later
 * changes to that list show up in the count and items.
 */
package com.lorrara.oyster.base;

import android.content.Context;

import com.lorrara.oyster.common.view.highlightspinner.HighlightSpinnerAdapter;

import java.util.List;

public abstract class DataSpinnerAdapter<T> extends HighlightSpinnerAdapter<T> {
    private final List<T> data;

    public DataSpinnerAdapter(Context context, List<? extends T> data) {
        super(context);
        // Raw cast widens List<? extends T> to List<T>; the adapter only reads from it.
        this.data = (List) data;
    }

    @Override
    public final List<T> getItems() {
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public T getItem(int position) {
        return this.data.get(position);
    }
}
