/*
 * Feeds a HighlightSpinnerAdapter straight from a list: count, items and positions come from the
 * list, and each item's text is its toString().
 */
package com.lorrara.oyster.common.view.highlightspinner;

import android.content.Context;

import java.util.List;

/**
 * Spinner adapter backed by a list.
 */
public final class ListSpinnerAdapter<T> extends HighlightSpinnerAdapter<T> {

    private final List<T> items;

    @Override
    public final String getItemText(T item) {
        return item.toString();
    }

    @Override
    public final List<T> getItems() {
        return items;
    }

    public ListSpinnerAdapter(Context context, List<T> items) {
        super(context);
        // Keeps the list itself, not a copy, so later changes to it show through getCount and
        // getItem.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final T getItem(int i) {
        return this.items.get(i);
    }
}
