/*
 * ButterKnife binding for ListPageDelegate: it looks up the swipe layout as optional and the list,
 * empty stub and header stub as required, then nulls all four on unbind, which may run only once.
 */
package com.lorrara.oyster.base;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.EmptyRecyclerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ListPageDelegate_ViewBinding implements Unbinder {
    private ListPageDelegate target;

    public ListPageDelegate_ViewBinding(ListPageDelegate target, View source) {
        this.target = target;

        // The optional lookup gives null when the layout has no refresh_layout, which is why the
        // delegate null-checks refreshLayout.
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipyRefreshLayout.class);
        // Required lookups throw when the view is missing or of another type, so every list layout
        // needs list, empty_view and header_view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", EmptyRecyclerView.class);
        target.emptyViewStub = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewStub'", ViewStub.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        ListPageDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyViewStub = null;
        target.headerView = null;
    }
}
