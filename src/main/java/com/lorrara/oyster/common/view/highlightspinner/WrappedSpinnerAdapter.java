/*
 * Adapts an existing ListAdapter into a HighlightSpinnerAdapter by forwarding count and item
 * lookups to it and using each item's toString() as its text.
 */
package com.lorrara.oyster.common.view.highlightspinner;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapped Adapter.
 */
final class WrappedSpinnerAdapter extends HighlightSpinnerAdapter {
    private final ListAdapter adapter;

    @Override
    public final String getItemText(Object item) {
        return item.toString();
    }

    @Override
    public final List getItems() {
        // Builds a new list from getCount and getItem on each call, so the result is a snapshot of
        // the wrapped adapter at that moment.
        List list = (List) (new ArrayList());
        int i = 0;

        for (; i < this.getCount(); ++i) {
            list.add(this.getItem(i));
        }

        return list;
    }

    public WrappedSpinnerAdapter(Context context, ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final int getCount() {
        return this.adapter.getCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.adapter.getItem(i);
    }
}
