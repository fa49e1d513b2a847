/*
 * Menu fragment hosted in MainActivity: a set of badge-text buttons that open person info,
 * history, a service call, staff, processed and merchant screens. initData builds a
 * MenuComponentImpl that injects the presenter, cache and account. onActivityCreated then asks the
 * presenter to load the approval overview, which returns through showOverview and drives the
 * history badge. The click handler reads the stored overview and the user profile to choose where
 * to go. A layout listener sets the host's sliding panel height to the sliding layout's height
 * minus this fragment's height.
 */
package com.lorrara.oyster.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dagger.internal.Preconditions;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.ProcessedActivity;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseFragment;
import com.lorrara.oyster.common.arguments.OverviewRequest;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.entity.ApprovalOverview;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.BadgeTextView;
import com.lorrara.oyster.history.HistoryActivity;
import com.lorrara.oyster.main.MainActivity;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.list.MerchantListActivity;
import com.lorrara.oyster.person.PersonInfoActivity;
import com.lorrara.oyster.staff.StaffManagerActivity;
import com.lorrara.oyster.takeout.TakeOutDayType;
import com.lorrara.oyster.takeout.TakeOutMerchantListActivity;
import com.lorrara.oyster.treat.TreatTypeDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MenuFragment extends BaseFragment implements MenuView {
    @BindView(value = R.id.person_info) BadgeTextView personInfoView;
    @BindView(value = R.id.treat_history) BadgeTextView treatHistoryView;
    @BindView(R.id.custom_service) BadgeTextView customServiceView;
    @BindView(R.id.manage_line) LinearLayout manageView;
    @BindView(R.id.staff) BadgeTextView staffView;
    @BindView(R.id.cost) BadgeTextView costView;
    @BindView(R.id.processed) BadgeTextView processedView;
    @BindView(R.id.merchantListButton) BadgeTextView merchantListButton;
    /**
     * Set by MenuFragment_MembersInjector. These fields are package-private so that injector can
     * assign them directly.
     */
    Account account;
    /**
     * Last overview shown, passed to HistoryActivity on a history click; null until the first load
     * arrives.
     */
    private ApprovalOverview overview;

    MenuPresenter presenter;
    CacheManager cache;

    /**
     * Read on merchant list clicks to decide whether the lunch or takeout choice dialog appears.
     */
    UserProfile userInfo;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void showOverview(ApprovalOverview approvalOverview) {
        this.overview = approvalOverview;
        // The history badge shows only for a non-null overview that has unread items; a null
        // overview hides it.
        boolean enable = approvalOverview != null && approvalOverview.hasUnread();
        treatHistoryView.setBadgeVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void initData() {
        MenuComponentImpl.Builder builder = MenuComponentImpl
                .builder()
                .appComponent(getAppComponent());
        // this component does not use the fragment module, it is only checked for null
        Preconditions.checkNotNull(getFragmentModule());
        // inject fills presenter, cache and account. clearResources and onActivityCreated both use
        // presenter later.
        builder
                .menuModule(new MenuModule(this))
                .build()
                .inject(this);
        userInfo = getAppComponent().getMainManager();

    }

    @Override
    public void clearResources() {
        // Uses the presenter injected in initData, so initData must have run before this, or
        // presenter is null.
        presenter.detachView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity, or this cast fails. Only approvers see the manage row,
        // and a null profile hides it.
        MainActivity activity = (MainActivity)getActivity();
        boolean isApprover = activity.profile != null && activity.profile.staffIsApprover();
        manageView.setVisibility(isApprover ? View.VISIBLE : View.GONE);
        // Each icon goes in the top drawable slot, above the button's label.
        personInfoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_user_info, 0, 0);
        treatHistoryView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_history, 0, 0);
        customServiceView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_phone, 0, 0);
        staffView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_users, 0, 0);
        costView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_chart, 0, 0);
        processedView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.v_cheers, 0, 0);
        merchantListButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dish, 0, 0);
        // Starts the overview load after the views are set up; the result comes back through
        // showOverview.
        presenter.loadOverview();
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info:
                openActivity(PersonInfoActivity.class);
                break;
            case R.id.treat_history:
                // Passes the stored overview, which is null if no load has finished yet.
                HistoryActivity.start2(getActivity(), overview);
                break;
            case R.id.custom_service:
                // Dials the fixed service number through TextFormatUtils.
                TextFormatUtils.dial(getActivity(),"4000000000");
                break;
            case R.id.processed:
                openActivity(ProcessedActivity.class);
                break;
            case R.id.staff:
                openActivity(StaffManagerActivity.class);
                break;
            case R.id.merchantListButton:


                // With a profile whose corp uses takeout, the user first picks lunch (type 0) or
                // takeout. Otherwise the lunch merchant list opens directly.
                if (userInfo != null && userInfo.corpUsingTakeout){
                    TreatTypeDialog.INSTANCE.showTypeDialog(v.getContext(), type -> {
                        FragmentActivity activity2 = getActivity();
                        // The dialog answers later, so the fragment may be detached by then and
                        // getActivity null; in that case nothing opens.
                        if (activity2 != null) {
                            if (type == 0) {
                                // 订午餐
                                MerchantListActivity.Companion.start(activity2, null, null);
                            } else {
                                // 订外卖
                                TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(activity2, TakeOutDayType.OnlyShow,null, null);
                            }
                        }
                        // The callback must return a value, so null is returned once the choice is
                        // handled.
                        return null;
                    });}else {
                    MerchantListActivity.Companion.start(getActivity(), null, null);
                }

                break;
            // Clicks on the cost view land here and do nothing.
            default:
                break;
        }
    }

    /**
     * Updates the history badge from an OverviewRequest's overview, the same path a presenter
     * result takes.
     */
    public void onEvent(OverviewRequest event) {
        showOverview(event.getOverview());
    }
    /**
     * Height last applied to the panel. It starts at 0, so the first non-zero layout height
     * triggers an update.
     */
    private int lastLayoutHeight;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every layout pass. Comparing heights means the panel is resized only when this
        // view's height changes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int currentHeight = view.getHeight();

            // Outside MainActivity nothing happens and lastLayoutHeight keeps its old value.
            if (currentHeight != lastLayoutHeight && getActivity() instanceof MainActivity){
                lastLayoutHeight = currentHeight;
                MainActivity mainActivity = (MainActivity)getActivity();
                SlidingUpPanelLayout sliding_layout = (SlidingUpPanelLayout) mainActivity.getViewCached(OysterIds.ViewIds.sliding_layout);
                // Panel height is the sliding layout's height minus this view's height: a 1920 px
                // layout and a 600 px menu give 1320.
                sliding_layout.setPanelHeight(sliding_layout.getHeight() - lastLayoutHeight);
            }
        });
    }
}
