/*
 * Activity base for list screens: it uses the shared recycler layout and a vertical linear layout
 * manager, and it builds a ListPageDelegate that wires the list, empty view and pull-to-refresh to
 * this page's ListPage callbacks.
 */
package com.lorrara.oyster.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrara.oyster.R;

public abstract class BaseListActivity extends BaseActivity implements ListPage {
    protected ListPageDelegate delegate;
    protected int currentPage = 0;

    @Override
    public int getNetErrorViewId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate binds its views inside base_list_view, so that view must exist once
        // super.onCreate returns.
        delegate = new ListPageDelegate(findViewById(R.id.base_list_view), this);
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


    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public rx.subjects.PublishSubject<Void> loadData(boolean refresh) {
        // Subclasses that allow reloading must override this; with null the delegate turns the
        // resulting NullPointerException into a RuntimeException.
        return null;
    }

    @Override
    public final rx.subjects.PublishSubject<Void> loadMore() {
        // Final and null, so a bottom pull in an activity list only stops the spinner.
        return null;
    }
}
