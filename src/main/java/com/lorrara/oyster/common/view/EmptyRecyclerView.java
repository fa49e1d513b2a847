/*
 * RecyclerView that shows or hides an external empty view as its adapter's item count changes.
 * setAdapter moves one data observer from the old adapter to the new one, and that observer
 * toggles the empty view.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    View emptyView;

    final AdapterDataObserver adapterDataObserver =
            new AdapterDataObserver() {
                // Only full change notifications reach this. Item range notifications, such as
                // inserts or removals, leave the empty view as it was.
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (emptyView != null) {
                        emptyView.setVisibility(
                                getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * The empty view starts hidden and appears only after the next full change notification that
     * finds zero items.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

}
