/*
 * Shows a paged list of treats for one status string, loading through TreatPresenter and reacting
 * to sponsor actions through SponsorView callbacks. FragmentFactory.newInstance writes the
 * arguments that onCreate reads; initData injects the presenters and adapter, onViewCreated wires
 * the treat button, and onActivityCreated sets padding, button visibility and title before the
 * first load. The inherited pageSize works as a count of loaded items: loadData zeroes it, setData
 * and appendData add each page's size, removals subtract one, and the presenter receives it with
 * every request. Row taps and push arrivals open TreatDetailActivity.
 */
package com.lorrara.oyster.treat.sponsor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lorrara.android.toolkit.app.BuildChecks;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.base.BaseListFragment;
import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.common.arguments.BaseRequest;
import com.lorrara.oyster.common.arguments.PreOrderRequest;
import com.lorrara.oyster.common.util.PipeJoiner;
import com.lorrara.oyster.common.view.DividerItemDecoration;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.TreatPresenter;
import com.lorrara.oyster.treat.detail.TreatDetailActivity;
import com.lorrara.oyster.treat.launch.LaunchTreatActivity;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatStatus;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

@Metadata
public final class TreatListFragment extends BaseListFragment implements DataView, SponsorView {
    private static final String TAG = "TreatListFragment";
    public static final TreatListFragment.FragmentFactory factory;
    public TreatPresenter presenter;
    public ItemAdapter<?, Treat> adapter;
    public SponsorPresenter sponsorPresenter;
    private String status;
    private boolean isHistory;
    private boolean hasNew;
    private boolean isFromPush;
    private long treatId;
    /**
     * Cache of looked-up child views by id, cleared in onDestroyView.
     */
    private HashMap viewCache;

    public TreatListFragment() {
        // The click handler is built here, and createAdapter later hands it to the adapter.
        clickHandler = (Function3) new ClickHandler();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_treat_list;
    }

    @Override
    public final int getEmptyLayoutId() {
        return R.layout.include_empty_treat;
    }

    @Override
    public final int getNetErrorViewId() {
        return R.layout.include_net_error;
    }

    @Override
    public final void initData() {
        // Passes this fragment as both DataView and SponsorView to the modules, then injects into
        // it; later methods use presenter, adapter and sponsorPresenter without null checks, so
        // this has to run before them.
        SponsorComponent.builder()
            .setAppComponent(getAppComponent())
            .setRepositoryModule(getComponent())
            .setCoreComponent(new SponsorModule2((DataView) this))
            .setSponsorModule(new SponsorModule((SponsorView) this))
            .build()
            .inject(this);
    }

    private final rx.subjects.PublishSubject<Void> loadTreats(LoadType action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        TreatPresenter presenter = this.presenter;
        // The current item count is sent along with the status filter and the load type.
        return presenter.submitAction(this.pageSize, this.status, action);
    }

    @Override
    public final rx.subjects.PublishSubject<Void> loadData(boolean swipe) {
        // Zeroed first because a REFRESH or LOADING replaces the whole list, which setData then
        // counts afresh.
        this.pageSize = 0;
        return loadTreats(swipe ? LoadType.REFRESH : LoadType.LOADING);
    }

    @Override
    public final rx.subjects.PublishSubject<Void> loadMore() {
        return loadTreats(LoadType.LOAD_MORE);
    }

    @Override
    public final void onRetry() {
        loadData(false);
    }

    @Override
    public final void setData(List list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        ItemAdapter<?, Treat> adapter = this.adapter;

        // Replaces all items; after loadData zeroed pageSize, adding list.size() leaves it equal
        // to the new list length, e.g. 20 after a 20-item page.
        adapter.setItems(list);
        this.pageSize += list.size();
        if (this.isNetErrorShown()) {
            this.hideNetError();
        }

        this.getRecyclerView().smoothScrollToPosition(0);
        // A push-opened list opens the requested treat once, after the first data arrives;
        // clearing the flag stops later reloads from reopening it.
        if (this.isFromPush) {
            openTreatDetail(treatId);
            this.isFromPush = false;
        }

    }

    public final void openTreatDetail(long treatID) {
        // Does nothing while detached, when getActivity returns null.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            TreatDetailActivity.Launcher.start((Activity) activity, treatID, false, false);
        }
    }

    @Override
    public final void appendData(List list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // An empty page means nothing more to load, so only a toast is shown and pageSize stays as
        // it is.
        if (list.isEmpty()) {
            this.showToast(R.string.no_more);
        } else {
            ItemAdapter<?, Treat> adapter = this.adapter;
            adapter.addItems(list);
            this.pageSize += list.size();
        }

    }

    @Override
    public final void clearResources() {
        TreatPresenter presenter = this.presenter;
        presenter.detachView();
    }

    @Override
    public final void onTreatDropped(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        ItemAdapter<?, Treat> adapter = this.adapter;
        adapter.removeItem(treat);
        // Keeps pageSize equal to the items held after a row is removed, e.g. 20 becomes 19.
        this.pageSize--;
    }

    @Override
    public final void onTreatCanceled(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        ItemAdapter<?, Treat> adapter = this.adapter;
        adapter.removeItem(treat);
        // Same bookkeeping as onTreatDropped.
        this.pageSize--;
    }

    @Override
    public final void onTreatUpdated(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        this.showMessage("已提醒");
        // Reloads the whole list after showing the message.
        loadData(false);
    }

    @Override
    public final ItemAdapter<?, ?> createAdapter() {
        ItemAdapter<?, Treat> adapter = this.adapter;
        // Uses the adapter injected in initData rather than building one; history lists hide row
        // actions when it is a TreatListAdapter.
        adapter.setItemClickListener((Function3) (this.clickHandler));
        if (adapter instanceof TreatListAdapter) {
            ((TreatListAdapter) this.adapter).setHideActions(this.isHistory);
        }

        return (ItemAdapter) this.adapter;
    }

    @Override
    public final void showPaymentDialog(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        // Delegates to showCancelConfirm with this view and the treat.
        SponsorView.ViewActions.showCancelConfirm(this, treat);
    }

    @Override
    public final void showReimbursementDialog(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        // Delegates to showDiscardConfirm.
        SponsorView.ViewActions.showDiscardConfirm(this, treat);
    }

    @Override
    public final Activity getHostActivity() {
        return (Activity) this.getActivity();
    }

    @Override
    public final SponsorPresenter getSponsorPresenter() {
        SponsorPresenter sponsorPresenter = this.sponsorPresenter;
        return sponsorPresenter;
    }

    /**
     * Row click callback taking view, position and treat, assigned in the constructor.
     */
    private final Function3<View, Integer, Treat, Unit> clickHandler;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Row dividers are added only in debug builds.
        if (BuildChecks.isDebug()) {
            RecyclerView recyclerView = this.getRecyclerView();
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), R.drawable.recycler_divider);
            recyclerView.addItemDecoration((RecyclerView.ItemDecoration) divider);
        }

        int padding = this.getResources().getDimensionPixelSize(R.dimen.edge_padding_list_horizontal);
        int verticalPadding;
        // History lists use the horizontal padding on all four sides; others take the separate
        // vertical dimension at top and bottom.
        if (this.isHistory) {
            verticalPadding = padding;
        } else {
            verticalPadding = this.getResources().getDimensionPixelSize(R.dimen.edge_padding_list_vertical);
        }

        this.getRecyclerView()
            .setPadding(padding, verticalPadding, padding, verticalPadding);
        OysterApplication application = this.getApp();
        // getApp may return null, so profile can be null here.
        UserProfile profile = application != null ? application.getProfile() : null;

        boolean approvalEnable;
        if (profile != null) {
            CorpInfo corp = profile.getCorp();
            // Throws if the profile has no corp, so a profile is expected to carry one.
            Intrinsics.checkExpressionValueIsNotNull(corp, "profile.corp");
            // The treat button shows only on pending lists: with a reimbursement policy of
            // "disable", status must equal PENDING_STATUSES exactly; otherwise, or without a
            // profile, it must equal PENDING_STATUSES joined with "paidOverCost" by
            // PipeJoiner.join.
            approvalEnable = Intrinsics.areEqual("disable", corp.getReimbursementPolicy())
                ? Intrinsics.areEqual(TreatStatus.PENDING_STATUSES, status)
                : Intrinsics.areEqual(PipeJoiner.join(TreatStatus.PENDING_STATUSES, "paidOverCost"), status);
        } else {
            approvalEnable = Intrinsics.areEqual(PipeJoiner.join(TreatStatus.PENDING_STATUSES, "paidOverCost"), status);
        }
        ViewUtils.setVisible(approvalEnable, (View) (ImageView) this.findCachedView(OysterIds.ViewIds.treat_btn));
        // Statuses "paid" and "paid" joined with "paidOverCost" get the complete title; the other
        // branch maps exact status strings to titles and leaves the title unchanged when none
        // match.
        if (!Intrinsics.areEqual(status, "paid") && !Intrinsics.areEqual(status, PipeJoiner.join("paid", "paidOverCost"))) {
            if (Intrinsics.areEqual(status, "disapproved")) {
                this.setTitleRes(R.string.disagree_title);
            } else if (Intrinsics.areEqual(status, TreatStatus.CANCELED_STATUSES)) {
                this.setTitleRes(R.string.cancel_title);
            } else if (Intrinsics.areEqual(status, TreatStatus.REIMBURSEMENT_DROPPED_STATUSES)) {
                this.setTitleRes(R.string.no_reimbursement_title);
            } else if (Intrinsics.areEqual(status, "reimbursementApproved")) {
                this.setTitleRes(R.string.approval_title);
            } else if (Intrinsics.areEqual(status, "reimbursementDisapproved")) {
                this.setTitleRes(R.string.disapproval_title);
            }
        } else {
            this.setTitleRes(R.string.complete_title);
        }

        // The first load starts only after padding, button and title are set.
        this.loadData(false);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.status = arguments.getString("status");
            // Absent keys read as false, 0 or null; the options menu appears only for history
            // lists with new items.
            this.isHistory = arguments.getBoolean("isHistory");
            this.hasNew = arguments.getBoolean("hasNew");
            this.isFromPush = arguments.getBoolean("isFromPush");
            this.treatId = arguments.getLong("treatId");
            if (this.isHistory && this.hasNew) {
                this.setHasOptionsMenu(true);
            }

        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Cached views belong to the destroyed hierarchy, so they are dropped and looked up
            // again in the next view.
            viewCache.clear();
        }

    }

    public final void onEvent(PreOrderRequest event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A pre-order request triggers a swipe-style REFRESH.
        this.loadData(true);
    }

    public final void onEvent(BaseRequest event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        StringBuilder message = new StringBuilder("onEvent() called with: event = [");

        message.append(event);
        message.append(']');
        // Any other BaseRequest reloads with LOADING.
        this.loadData(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Every menu item just shows a toast and is disabled so it cannot be picked again;
        // returning true consumes the selection.
        this.showToast(R.string.menu_mark);
        item.setEnabled(false);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The treat button opens LaunchTreatActivity; getView is already set by now, so
        // findCachedView can find the button.
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) this.findCachedView(OysterIds.ViewIds.treat_btn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchTreatActivity.start((Activity) TreatListFragment.this.getActivity());
            }
        }));
    }

    static {
        // The byte argument only selects the public constructor.
        factory = new TreatListFragment.FragmentFactory((byte) 0);
    }

    private View findCachedView(int id) {
        // The cache map is created lazily on first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        // On a miss, the id is looked up under the current root and the result cached, a null
        // included, which misses again next time since get returns null; with no root yet it
        // returns null and caches nothing.
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root;
            if ((root = this.getView()) == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                viewCache.put(id, view);
            }
        }

        return view;
    }

    @Metadata
    public static final class FragmentFactory {
        /**
         * Bundle keys here must match those read in onCreate; status must be non-null or the check
         * throws.
         */
        public static TreatListFragment newInstance(String status, boolean isHistory, boolean hasNew, boolean isFromPush, long treatId) {
            Intrinsics.checkParameterIsNotNull(status, "status");
            TreatListFragment fragment = new TreatListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", status);
            bundle.putBoolean("isHistory", isHistory);
            bundle.putBoolean("hasNew", hasNew);
            bundle.putBoolean("isFromPush", isFromPush);
            bundle.putLong("treatId", treatId);
            fragment.setArguments(bundle);
            return fragment;
        }

        private FragmentFactory() {

            super();
        }

        public FragmentFactory(byte marker) {
            this();
        }
    }

    @Metadata
    final class ClickHandler extends Lambda implements Function3 {
        @Override
        public Object invoke(Object first, Object second, Object third) {
            // The position argument is unboxed but unused; the row's view is only null-checked.
            View view = (View) first;
            ((Number) second).intValue();
            Treat treat = (Treat) third;
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
            Intrinsics.checkParameterIsNotNull(treat, "treat");
            FragmentActivity activity;
            if ((activity = TreatListFragment.this.getActivity()) != null) {
                // The last launcher flag is true only for waitingForApproval, waitingForPay and
                // waitingForReimbursementApproval.
                boolean pending = Intrinsics.areEqual("waitingForApproval", treat.getStatus()) || Intrinsics.areEqual("waitingForPay", treat.getStatus()) || Intrinsics.areEqual("waitingForReimbursementApproval", treat.getStatus());
                TreatDetailActivity.Launcher.start(((Activity) activity), treat.getId(), false, pending);
            }

            // Returns Unit because the handler is a Kotlin Function3.
            return Unit.INSTANCE;
        }
        ClickHandler() {

            super(3);
        }
    }
}
