/*
 * Binds a list page's views (recycler, empty stub, header stub, optional swipe layout) and wires
 * them to the page's ListPage callbacks at construction. The recycler gets the page's layout
 * manager and adapter; an empty layout is inflated only when the page gives a non-zero id, and
 * clicking it calls the custom listener or reloads. A top pull reloads through loadData(true) and
 * a bottom pull calls loadMore, with the spinner stopped when the returned subject emits.
 * loadEnabled and emptyClickListener are read at event time, so owners may change them later.
 */
package com.lorrara.oyster.base;

import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrara.oyster.R;

import com.lorrara.oyster.common.view.EmptyRecyclerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

class ListPageDelegate {
    @BindView(R.id.empty_view)
    protected ViewStub emptyViewStub;

    @BindView(R.id.header_view)
    protected ViewStub headerView;

    @BindView(R.id.list)
    protected EmptyRecyclerView recyclerView;

    /**
     * Optional in the layout, so every use below checks it for null.
     */
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout refreshLayout;

    /**
     * Read at each event; when false, top pulls only stop the spinner and empty clicks without a
     * custom listener do nothing.
     */
    boolean loadEnabled = true;

    View.OnClickListener emptyClickListener;
    ListPage page;

    public ListPageDelegate(View view, ListPage page) {
        // Binding comes first because every step below uses the bound views; the returned Unbinder
        // is not kept.
        ButterKnife.bind(this, view);
        this.page = page;
        recyclerView.setLayoutManager(page.createLayoutManager());
        recyclerView.setAdapter(page.createAdapter());
        // 0 means no empty view: the stub stays uninflated and the recycler gets no empty view.
        if (page.getEmptyLayoutId() != 0) {
            emptyViewStub.setLayoutResource(page.getEmptyLayoutId());
            // A ViewStub can be inflated only once, and it happens here once per delegate.
            View emptyView = emptyViewStub.inflate();
            recyclerView.setEmptyView(emptyView);

            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A custom listener replaces the default reload entirely.
                    if (emptyClickListener != null) {
                        emptyClickListener.onClick(v);
                    } else {
                        if (loadEnabled) {
                            // With refresh false the callback never touches the spinner, because
                            // an empty-view click does not start it.
                            final boolean refresh = false;
                            // A page that returns null from loadData makes subscribe throw
                            // NullPointerException, which is rethrown as a RuntimeException asking
                            // for loadData to be implemented.
                            try {
                                page.loadData(refresh).subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        if (refresh && refreshLayout != null) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                    }
                                });
                            } catch (NullPointerException ex) {
                                throw new RuntimeException("页面有刷新或者重试机制，请先实现loadData()方法！");
                            }
                        }
                    }
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // TOP reloads with refresh true, and the spinner stops on each emission of the
                    // returned subject.
                    if (SwipyRefreshLayoutDirection.TOP == direction) {
                        if (loadEnabled) {
                            final boolean refresh = true;
                            try {
                                page.loadData(refresh).subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        if (refresh && refreshLayout != null) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                    }
                                });
                            } catch (NullPointerException ex) {
                                throw new RuntimeException("页面有刷新或者重试机制，请先实现loadData()方法！");
                            }
                        } else if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    } else if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
                        // BOTTOM: a null subject stops the spinner right away; otherwise the
                        // spinner waits for an emission.
                        PublishSubject<Void> loadMorePromise = page.loadMore();
                        if (loadMorePromise == null) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // The spinner stops on onNext only; a subject that completes without
                            // emitting leaves it showing.
                            loadMorePromise.subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    if (refreshLayout != null) {
                                        refreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
