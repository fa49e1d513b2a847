/*
 * Shows a paged list of treats filtered by a status string, either as a live list or as a history
 * list. Creation arguments set the filter and the mode, and injectComponent supplies the adapter
 * and the presenters. onActivityCreated styles the list, picks the empty-state title and starts
 * the first refresh. Refresh and load-more both ask the presenter for pages of 20 from the
 * inherited offset, and onDataLoaded and appendItems advance that offset by the rows received. Row
 * actions are passed to the action handler, while events and a sent reminder trigger refreshes.
 */
package com.lorrara.oyster.treat.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseListFragment;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.base.PagedListView;
import com.lorrara.oyster.common.event.MerchantSelectedEvent;
import com.lorrara.oyster.common.event.RefreshEvent;
import com.lorrara.oyster.common.event.TreatEvent;
import com.lorrara.oyster.common.inject.component.AppComponent;
import com.lorrara.oyster.common.model.Payment;
import com.lorrara.oyster.common.model.Treat;
import com.lorrara.oyster.common.view.DrawableDividerDecoration;
import com.lorrara.oyster.reimbursement.ReimbursementCallback;
import com.lorrara.oyster.treat.presenter.TreatActionHandler;
import com.lorrara.oyster.treat.presenter.TreatListCallback;
import com.lorrara.oyster.treat.presenter.TreatListModule;
import com.lorrara.oyster.treat.presenter.TreatListPresenter;
import com.lorrara.oyster.treat.presenter.TreatListView;
import com.lorrara.oyster.treat.detail.TreatDetailActivity;
import com.lorrara.oyster.treat.launch.LaunchTreatActivity;

import java.util.List;

public class TreatListFragment extends BaseListFragment implements BaseRecyclerAdapter.OnItemClickListener, PagedListView<Treat>, ReimbursementCallback, TreatListCallback, TreatListView {

    /**
     * This class never assigns adapter, presenter or actionPresenter; they get their values only
     * through injectComponent.
     */
    BaseRecyclerAdapter adapter;

    TreatListPresenter presenter;

    TreatActionHandler actionPresenter;

    @Bind(R.id.treat_btn)
    ImageView treatBtn;

    private String status;
    private boolean isHistory;
    private boolean hasNew;
    private boolean isFromPush;
    /**
     * Only read when isFromPush is true.
     */
    private long treatId;

    /**
     * onCreate reads all five values back from these arguments. A fragment created without this
     * factory has no arguments for onCreate to read.
     */
    public static TreatListFragment newInstance(String status, boolean isHistory, boolean hasNew, boolean isFromPush, long treatId) {
        TreatListFragment fragment = new TreatListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putBoolean("isHistory", isHistory);
        args.putBoolean("hasNew", hasNew);
        args.putBoolean("isFromPush", isFromPush);
        args.putLong("treatId", treatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_treat_list;
    }

    @Override
    public final void onItemClick(int position) {
        Treat treat = (Treat) adapter.getItem(position);
        // The detail screen is asked to show a tip for the three statuses that await approval,
        // payment or reimbursement approval; any other status opens it without one.
        boolean isShowTip = "waitingForApproval".equals(treat.getStatus()) || "waitingForPay".equals(treat.getStatus()) || "waitingForReimbursementApproval".equals(treat.getStatus());
        TreatDetailActivity.start(getActivity(), treat.getId(), false, isShowTip);
    }

    @Override
    public final void injectComponent() {
        // Dagger component built by hand; every dependency must be present
        DaggerTreatListComponent.Builder builder = DaggerTreatListComponent.builder();
        builder.appComponent = dagger.internal.Preconditions.checkNotNull(getAppComponent());
        builder.treatListAdapterModule = dagger.internal.Preconditions.checkNotNull(new TreatListAdapterModule(this, this));
        builder.treatListModule = dagger.internal.Preconditions.checkNotNull(new TreatListModule(getActivity(), this));
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.treatListAdapterModule == null) {
            throw new IllegalStateException(TreatListAdapterModule.class.getCanonicalName() + " must be set");
        }
        if (builder.treatListModule == null) {
            throw new IllegalStateException(TreatListModule.class.getCanonicalName() + " must be set");
        }
        // Injection must finish before createAdapter or any load, since those dereference the
        // injected fields.
        new DaggerTreatListComponent(builder, (byte) 0).inject(this);
    }


    @Override
    public final int getEmptyLayoutId() {
        return R.layout.include_empty_treat;
    }

    @Override
    public final int getErrorLayoutId() {
        return R.layout.include_net_error;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // The history flag is copied here because the adapter reads it on every bind. An adapter
        // of another type is used without it.
        adapter.setOnItemClickListener(this);
        if (adapter instanceof TreatListAdapter) {
            ((TreatListAdapter) adapter).isHistory = isHistory;
        }
        return adapter;
    }

    @Override
    public final void onRefreshRequested() {
        refresh(false);
    }

    @Override
    public final rx.subjects.PublishSubject<Void> loadMore() {
        return fetchPage(LoadType.LOAD_MORE);
    }

    @Override
    public final rx.subjects.PublishSubject<Void> refresh(boolean isReload) {
        // Restarts paging from the first row. isReload chooses FORCE_REFRESH over REFRESH.
        offset = 0;
        return fetchPage(isReload ? LoadType.FORCE_REFRESH : LoadType.REFRESH);
    }

    private rx.subjects.PublishSubject<Void> fetchPage(final int requestType) {
        // For example, a refresh returns 20 rows, so offset becomes 20 and the next loadMore asks
        // from 20; appending 15 more makes it 35.
        return presenter.loadTreats(offset, 20, status, requestType);
    }

    @Override
    public final void reloadData() {
        presenter.reload();
    }

    @Override
    public final void onDataLoaded(final List<Treat> treatList) {
        // Replaces all rows, so after refresh zeroed offset it equals the size of this page.
        adapter.setItems(treatList);
        offset += treatList.size();
        if (isRefreshing()) {
            stopRefreshing();
        }
        getRecyclerView().smoothScrollToPosition(0);
        // A list opened from a push opens the detail of treatId once. Clearing both the field and
        // the stored argument keeps later loads, or a recreated fragment, from opening it again.
        if (isFromPush) {
            openDetail(treatId);
            isFromPush = false;
            getArguments().putBoolean("isFromPush", false);
        }
    }

    @Override
    public final void appendItems(final List<Treat> treatList) {
        // An empty page only shows a toast and leaves offset unchanged, so the next loadMore asks
        // from the same offset.
        if (treatList.size() == 0) {
            showToast(R.string.no_more);
        } else {
            adapter.addItems(treatList);
            offset += treatList.size();
        }
    }

    @Override
    public final void addItem(Treat item) {
        // addItem and onItemUpdated both call updateItem, so an added treat takes the same path as
        // an updated one.
        adapter.updateItem(item);
    }

    @Override
    public final void onItemUpdated(Treat item) {
        adapter.updateItem(item);
    }

    public void onEvent(TreatEvent event) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRecyclerView().addItemDecoration(new DrawableDividerDecoration(getContext(), R.drawable.recycler_divider));
        int padding = getResources().getDimensionPixelSize(R.dimen.edge_padding_list_horizontal);
        int verticalPadding;
        // History lists use the horizontal padding on all four sides; other lists use a separate
        // vertical padding.
        if (isHistory) {
            verticalPadding = padding;
        } else {
            verticalPadding = getResources().getDimensionPixelSize(R.dimen.edge_padding_list_vertical);
        }
        getRecyclerView().setPadding(padding, verticalPadding, padding, verticalPadding);
        // equals compares against the whole pipe-joined string, so the button shows only when
        // status is exactly that combined filter, not any single part of it.
        ViewUtils.setVisible("waitingForApproval|waitingForPay|paidOverCost|waitingForReimbursementApproval".equals(status), treatBtn);
        // Case labels also match whole strings; a status without a case leaves the empty title
        // unchanged.
        switch (status) {
            case "paid": {
                setEmptyTitle(R.string.complete_title);
                break;
            }
            case "disapproved": {
                setEmptyTitle(R.string.disagree_title);
                break;
            }
            case "canceledBeforeApproval|canceledAfterApproval": {
                setEmptyTitle(R.string.cancel_title);
                break;
            }
            case "dropReimbursementWhenPaidOverCost|reimbursementDropedBeforeApproval": {
                setEmptyTitle(R.string.no_reimbursement_title);
                break;
            }
            case "reimbursementApproved": {
                setEmptyTitle(R.string.approval_title);
                break;
            }
            case "reimbursementDisapproved": {
                setEmptyTitle(R.string.disapproval_title);
                break;
            }
            default: {
                break;
            }
        }
        // First load of the list, run after the padding and the empty title are set.
        refresh(false);
    }

    @Override
    public final void onItemPay(Treat treat, Payment payment) {
        actionPresenter.pay(treat, payment);
    }

    @Override
    public final void onItemCancel(Treat treat) {
        actionPresenter.cancel(treat);
    }

    @Override
    public final void onItemRemind(Treat treat) {
        actionPresenter.remind(treat);
    }

    @Override
    public final void onItemPush(Treat treat) {
        actionPresenter.push(treat);
    }

    @Override
    public final void onRemindSent() {
        showToast("已提醒");
        // Reloads the rows so they reflect the reminder.
        refresh(false);
    }

    @OnClick(R.id.treat_btn)
    void launchTreat() {
        LaunchTreatActivity.start(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as null, false or 0.
        status = getArguments().getString("status");
        isHistory = getArguments().getBoolean("isHistory");
        hasNew = getArguments().getBoolean("hasNew");
        isFromPush = getArguments().getBoolean("isFromPush");
        treatId = getArguments().getLong("treatId");
        // An options menu is requested only for a history list that has new items.
        if (isHistory && hasNew) {
            setHasOptionsMenu(true);
        }
    }

    public void onEvent(MerchantSelectedEvent event) {
        // A merchant selection forces a FORCE_REFRESH reload, while a plain RefreshEvent uses
        // REFRESH.
        refresh(true);
    }

    public void onEvent(RefreshEvent event) {
        refresh(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showToast(R.string.menu_mark);
        // Disabling the chosen item keeps it from being selected again until it is re-enabled.
        item.setEnabled(false);
        return true;
    }

    public final void openDetail(long treatId) {
        // Unlike onItemClick, this never asks for the tip.
        TreatDetailActivity.start(getActivity(), treatId, false, false);
    }
}
