/*
 * Shows a paged list of merchants and hands the chosen one back. Pages come from
 * MerchantListPresenter, which is asked for the page that starts at loadedCount. A reload first
 * resets that offset to zero; onDataLoaded then replaces the rows and onPageLoaded appends them.
 * Tapping a row opens a read-only detail, while onMerchantSelected either passes the choice to
 * MerchantSelectPresenter or posts a PreOrderRequest and finishes.
 */
package com.lorrara.oyster.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerActivity;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.base.PagedListView;
import com.lorrara.oyster.common.arguments.PreOrderRequest;
import com.lorrara.oyster.common.view.DividerItemDecoration;
import com.lorrara.oyster.merchant.select.MerchantSelectListener;
import com.lorrara.oyster.merchant.select.MerchantSelectModule;
import com.lorrara.oyster.merchant.select.MerchantSelectPresenter;
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.detail.PageMode;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.subjects.PublishSubject;

public class MerchantListActivity extends BaseRecyclerActivity implements BaseRecyclerAdapter.OnItemClickListener,
        PagedListView<Merchant>, MerchantListView, MerchantSelectListener {

    /**
     * Filled by component.inject in injectDependencies, as are both presenters, so they stay null
     * until then.
     */
    BaseRecyclerAdapter adapter;
    MerchantSelectPresenter selectPresenter;
    MerchantListPresenter presenter;

    /**
     * Read from the "treatId" extra in initViews; it is -1 when the extra is absent.
     */
    long treatId;

    /**
     * The extra key must match the one initViews reads.
     */
    public static void start(Activity from, long treatId) {
        Intent intent = new Intent(from, MerchantListActivity.class);
        intent.putExtra("treatId", treatId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(this, R.drawable.merchant_list_divider));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_simple;
    }

    @Override
    public void onDataLoaded(List<Merchant> data) {
        // A fresh load replaces all rows, and loadedCount, zeroed by reload, becomes this page's
        // size; for example, 20 rows make 20 the offset for the next loadPage.
        adapter.setItems(data);
        loadedCount += data.size();
        // The load-more footer is shown only while the base class reports more data.
        if (hasMore()) {
            showLoadingMore();
        }
    }

    @Override
    public void onPageLoaded(List<Merchant> data) {
        // An empty page ends paging: a toast is shown and loadedCount is left unchanged, so a
        // later request asks for the same offset again.
        if (data.size() == 0) {
            showToast(R.string.no_more);
        } else {
            adapter.addItems(data);
            loadedCount += data.size();
        }
    }

    @Override
    public void onItemClick(int position) {
        Merchant item = (Merchant) adapter.getItem(position);
        // The detail only shows the merchant; picking is the row's select button.
        MerchantDetailActivity.Companion.launch(this, item, PageMode.READ_ONLY, null);
    }

    @Override
    public void injectDependencies() {
        MerchantListComponent component = Dagger_MerchantListComponent.builder()
                .activityModule(getActivityModule())
                .merchantListModule(new MerchantListModule(this, this))
                .merchantSelectModule(new MerchantSelectModule(this))
                .build();
        component.inject(this);
    }

    @Override
    public void releasePresenters() {
        presenter.release();
        selectPresenter.release();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // The click listener is attached each time the base class asks for the adapter, so rows
        // always report to this activity.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.include_net_error;
    }

    @Override
    public void initViews() {
        setTitle("可选餐厅列表");
        treatId = getIntent().getLongExtra("treatId", -1L);
        reload(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also passes false, so it loads with LoadType.LOADING rather than
        // REFRESH.
        reload(false);
    }

    @Override
    public PublishSubject<Void> loadNextPage() {
        return loadPage(LoadType.LOAD_MORE);
    }

    @Override
    public PublishSubject<Void> reload(boolean userPull) {
        loadedCount = 0;
        return loadPage(userPull? LoadType.REFRESH : LoadType.LOADING);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onMerchantSelected(Merchant merchant) {
        // Only a positive id goes to the presenter; zero or the -1 default posts the event
        // instead.
        if (treatId > 0) {
            selectPresenter.select(treatId, merchant);
        } else {
            postSelectEvent(merchant);
        }
    }

    @Override
    public PublishSubject<Void> loadPage(LoadType mode) {
        return presenter.loadPage(loadedCount, mode);
    }

    @Override
    public void postSelectEvent(Merchant merchant) {
        // After posting, onEvent is called directly, so this activity finishes right away whatever
        // else EventBus delivers.
        PreOrderRequest event = new PreOrderRequest(merchant, 0L);
        EventBus.getDefault().post(event);
        onEvent(event);
    }

    public void onEvent(PreOrderRequest event) {
        finish();
    }
}
