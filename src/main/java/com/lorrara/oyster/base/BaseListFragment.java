/*
 * Fragment base for list screens: it shares the recycler layout and creates a ListPageDelegate
 * once the view exists, exposing the delegate's recycler view and load-enabled flag to subclasses.
 */
package com.lorrara.oyster.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrara.oyster.R;

public abstract class BaseListFragment extends BaseFragment implements ListPage {
    private ListPageDelegate delegate;
    protected int pageSize;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built in onViewCreated, so the accessors below work only after the view is created; each
        // new view gets a new delegate.
        delegate = new ListPageDelegate(view, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }

    public final void setEmptyClickListener(View.OnClickListener listener) {
        delegate.emptyClickListener = listener;
    }

    public final boolean isLoadEnabled() {
        return delegate.loadEnabled;
    }

    public final void setLoadEnabled(boolean loadEnabled) {
        // When false, a top pull only stops the spinner, and an empty-view click without a custom
        // listener does nothing.
        delegate.loadEnabled = loadEnabled;
    }

    protected final RecyclerView getRecyclerView() {
        return delegate.recyclerView;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public rx.subjects.PublishSubject<Void> loadData(boolean refresh) {
        return null;
    }

    @Override
    public rx.subjects.PublishSubject<Void> loadMore() {
        // Unlike the activity version this can be overridden; a non-null subject keeps the bottom
        // spinner showing until it emits.
        return null;
    }
}
