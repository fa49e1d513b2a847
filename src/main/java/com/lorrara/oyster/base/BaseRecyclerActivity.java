package com.lorrara.oyster.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;

import com.lorrara.oyster.R;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The older list screen: a layout with a `list` RecyclerView and a `header_view` stub. The
 * subclass injects its parts (injectDependencies, or its own initPresenter), supplies the adapter
 * and an optional header, loads in loadData, pages in loadNextPage and releases its presenters
 * when destroyed.
 */
public abstract class BaseRecyclerActivity extends BaseActivity {
    /**
     * Rows shown so far; the subclass counts them and resets the count when it reloads.
     */
    protected int loadedCount;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener moreListener;
    private boolean pageLoading;

    public abstract BaseRecyclerAdapter getAdapter();

    public int getHeaderLayoutId() {
        return 0;
    }

    public int getErrorLayoutId() {
        return 0;
    }

    public void injectDependencies() {
    }

    public void releasePresenters() {
    }

    /**
     * Called by the net-error page's retry.
     */
    public void onRefresh() {
    }

    public void loadData() {
    }

    /**
     * Loads the next page; a screen that pages overrides it and signals the returned subject when
     * the page is in.
     */
    public PublishSubject<Void> loadNextPage() {
        return null;
    }

    @Override
    public void initPresenter() {
        injectDependencies();
    }

    /**
     * The list is set up after BaseActivity's setup hooks, so the adapter is injected by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (getHeaderLayoutId() != 0) {
            ViewStub header = (ViewStub) findViewById(R.id.header_view);
            header.setLayoutResource(getHeaderLayoutId());
            header.inflate();
        }
        recyclerView.setAdapter(getAdapter());
        loadData();
    }

    @Override
    protected void onDestroy() {
        releasePresenters();
        super.onDestroy();
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getNetErrorViewId() {
        return getErrorLayoutId();
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * A full page (20 rows) was the last one loaded, so another may follow.
     */
    public final boolean hasMore() {
        return loadedCount > 0 && loadedCount % 20 == 0;
    }

    /**
     * From now on the next page loads whenever the list is scrolled to its end while hasMore.
     */
    public final void showLoadingMore() {
        if (moreListener != null) {
            return;
        }
        moreListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!pageLoading && hasMore() && !view.canScrollVertically(1)) {
                    PublishSubject<Void> done = loadNextPage();
                    if (done != null) {
                        pageLoading = true;
                        done.subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void ignored) {
                                pageLoading = false;
                            }
                        });
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(moreListener);
    }
}
