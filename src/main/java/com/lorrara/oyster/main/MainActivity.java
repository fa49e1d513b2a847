/*
 * Runs the main screen: a sliding-up panel holds a menu fragment, and its container holds either a
 * treat list or an approver list, with a city label and a badge above them. On create it checks
 * login, reads push extras from the launching intent, asks for location permission and attaches
 * the app presenter. The overridden view methods receive results later, and
 * showPosition(UserProfile) builds the fragments and starts push binding. parseIntent sets
 * fromPush, isCreator and treatId. They are read when the fragments are built and by
 * showFromPushTab on resume, and onPause clears the first two. The onEvent handlers keep the
 * stored profile, the badge count and the treat list in step with changes made on other screens.
 */
package com.lorrara.oyster.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.LoginActivity;
import com.lorrara.oyster.account.LogoutEvent;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.ProfileView;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.arguments.CountRequest;
import com.lorrara.oyster.common.arguments.TreatRequest;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.common.subscriber.AnimationEndListener;
import com.lorrara.oyster.common.util.PipeJoiner;
import com.lorrara.oyster.main.profile.AlipayAccount;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.menu.MenuFragment;
import com.lorrara.oyster.person.AvatarUpdateEvent;
import com.lorrara.oyster.person.InfoChangeEvent;
import com.lorrara.oyster.person.InvoiceChangeEvent;
import com.lorrara.oyster.person.PersonEvent;
import com.lorrara.oyster.person.AliBoundEvent;
import com.lorrara.oyster.position.PositionActivity;
import com.lorrara.oyster.position.PositionDialog;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.push.PushBindTask;
import com.lorrara.oyster.push.PushBindRequest;
import com.lorrara.oyster.push.PushView;
import com.lorrara.oyster.push.PushMessage.Extra;
import com.lorrara.oyster.takeout.OrderDetailFragment;
import com.lorrara.oyster.takeout.TakeOutListFragment;
import com.lorrara.oyster.treat.approver.ApproverListFragment;
import com.lorrara.oyster.treat.model.TreatStatus;
import com.lorrara.oyster.treat.sponsor.TreatListFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.Serializable;
import java.util.HashMap;

public final class MainActivity extends BaseActivity implements ProfileView, MainMvpView, MainActivityView, PushView {

    /**
     * Static entry point for starting this activity, optionally with a push payload.
     */
    public static final Navigator Companion = new Navigator();

    /**
     * Last profile shown. The onEvent handlers edit it in place, and showLocationDialog replaces
     * it only when the staff updatedAt differs.
     */
    public UserProfile profile;
    /**
     * These four are set by the Dagger inject call in initPresenter, and they must be set before
     * onCreate reads accountHelper and appPresenter.
     */
    public ActivityPresenter staffPresenter;
    public AppPresenter appPresenter;
    public Account accountHelper;
    public MainPresenter presenter;
    /**
     * Push flags that parseIntent reads from the intent extras. onPause resets fromPush and
     * isCreator to false, while treatId keeps its last value.
     */
    public boolean fromPush;
    public boolean isCreator;
    public long treatId;
    /**
     * Set by onNewIntent and never reset here, so showFromPushTab can act on any later resume that
     * still has fromPush set.
     */
    public boolean fromNewIntent;
    /**
     * When non-null, dismissLocationTips and refreshAll slide this view out before they load data.
     */
    View tipsView;
    /**
     * Each showPosition(UserProfile) call makes and sends a new bind task and replaces this
     * reference.
     */
    private PushBindRequest pushManager;
    /**
     * Created lazily by showApproverTab. It is reset to null whenever treatFragment is replaced,
     * so the next switch adds a fresh one.
     */
    private ApproverListFragment approverFragment;
    private Fragment treatFragment;
    /**
     * Set at the end of showPosition(UserProfile). Until then, onResume skips
     * staffPresenter.release.
     */
    private boolean profileLoaded;
    /**
     * Set by CountRequest and lowered by one for each TreatRequest. updateBadge hides the badge
     * whenever the count is zero or less.
     */
    private int badgeCount;
    /**
     * Lazily built map from view id to the looked-up view; see getViewCached.
     */
    private HashMap viewCache;

    /**
     * Switches back to the treat list and recolors the two tab labels, but only while the approver
     * list is showing. In any other state it does nothing.
     */
    private void showTreatTab() {
        if (approverFragment != null && !approverFragment.isHidden()) {
            ((TextView) getViewCached(OysterIds.ViewIds.treat_btn)).setTextColor(ContextCompat.getColor(this, R.color.first_gold));
            ((TextView) getViewCached(OysterIds.ViewIds.approve_btn)).setTextColor(ContextCompat.getColor(this, R.color.grayADB0BF));
            // Hide and show keep both fragment instances alive, instead of recreating them as a
            // replace would.
            getSupportFragmentManager().beginTransaction().hide(approverFragment).show(treatFragment).commit();
        }
    }

    /**
     * Needs the treat fragment to exist and be visible, so nothing happens before showPosition has
     * run. The approver fragment is created on the first switch and reused later.
     */
    private void showApproverTab() {
        if (treatFragment != null && !treatFragment.isHidden()) {
            ((TextView) getViewCached(OysterIds.ViewIds.treat_btn)).setTextColor(ContextCompat.getColor(this, R.color.grayADB0BF));
            ((TextView) getViewCached(OysterIds.ViewIds.approve_btn)).setTextColor(ContextCompat.getColor(this, R.color.first_gold));
            if (approverFragment == null) {
                String status = TreatStatus.APPROVER_LIST;
                // The third argument is true only for a push received as a non-creator, and
                // treatId goes along with it.
                approverFragment = ApproverListFragment.Factory.newInstance(status, false, !this.isCreator && this.fromPush, this.treatId);
                getSupportFragmentManager().beginTransaction().hide(treatFragment).add(R.id.container_view, approverFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(treatFragment).show(approverFragment).commit();
                // A reused fragment is asked to reload on every switch, while a newly added one is
                // not.
                approverFragment.loadData(true);
            }

        }
    }

    /**
     * Expands the panel only when it is collapsed, and reports whether it did. Any other state,
     * such as expanded or dragging, returns false and leaves the panel alone. onBackPressed uses
     * this result to consume the back press.
     */
    private boolean expandPanelIfCollapsed() {
        boolean expanded = false;
        SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
        if (collapsed == layout.getPanelState()) {
            layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
            layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            expanded = true;
        }

        return expanded;
    }

    /**
     * Always writes the count, but shows the badge only above zero. For example, 3 shows "3",
     * while 0 or -1 hides the badge even though its text still updates.
     */
    private void updateBadge() {
        TextView badgeView = (TextView) getViewCached(OysterIds.ViewIds.badge_view);
        badgeView.setText(String.valueOf(badgeCount));
        TextView textView = (TextView) getViewCached(OysterIds.ViewIds.badge_view);
        boolean visible = badgeCount > 0;
        ViewUtils.setVisible(visible, textView);
    }

    /**
     * When the intent is not from a push, or has no extra, isCreator and treatId keep their
     * previous values.
     */
    private void parseIntent(Intent intent) {
        fromPush = intent.getBooleanExtra("isFromPush", false);
        if (fromPush) {
            Extra extra = (Extra) intent.getSerializableExtra("extra");
            if (extra != null) {
                isCreator = extra.IsCreator();
                treatId = extra.getTreatId();
            }
        }

        String str = "isFromPush=" + fromPush + " isCreator=" + isCreator + " treatId=" + treatId;
        System.out.println(str);
    }

    /**
     * Static bridges that the click listeners set up in refreshContent call.
     */
    public static void onTreatButtonClick(MainActivity activity) {
        activity.showTreatTab();
    }

    public static void onApproveButtonClick(MainActivity activity) {
        activity.showApproverTab();
    }

    /**
     * The cover click listener ignores the returned flag.
     */
    public static boolean onCoverClick(MainActivity activity) {
        return activity.expandPanelIfCollapsed();
    }

    /**
     * Shows the location tip toast and reloads staff data. When a tips view exists, it is slid out
     * first, and both steps wait until the animation ends.
     */
    public void dismissLocationTips() {
        if (this.tipsView != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            anim.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    tipsView.setVisibility(View.GONE);
                    showToastResource(R.string.location_tips);
                    getStaffPresenter().loadData();
                }
            });
            tipsView.startAnimation(anim);
        } else {
            showToastResource(R.string.location_tips);
            staffPresenter.loadData();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    // Caches findViewById results by id.
    public View getViewCached(int id) {
        View value;
        if (this.viewCache != null) {
            value = (View) this.viewCache.get(id);
        } else {
            // The map is created on the first lookup.
            this.viewCache = new HashMap();
            value = null;
        }

        // A null result from findViewById is stored too, but it reads as a miss, so the next call
        // looks it up again.
        if (value == null) {
            value = this.findViewById(id);
            this.viewCache.put(id, value);
        }

        return value;
    }

    @Override
    public void showPosition(UserProfile profile) {
        this.profile = profile;
        this.showAvatar(profile.getStaffAvatar());
        // The tab buttons appear only for approvers.
        View buttonLayout = (LinearLayout) getViewCached(OysterIds.ViewIds.btn_layout);
        boolean visible = profile.staffIsApprover();
        ViewUtils.setVisible(visible, buttonLayout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_view, MenuFragment.newInstance());
        // A policy of "disable" keeps only the pending statuses. Any other value, null included,
        // adds "paidOverCost" through PipeJoiner.
        String status = TreatStatus.PENDING_STATUSES;
        CorpInfo profileCorp = profile.getCorp();
        if (!"disable".equals(profileCorp.getReimbursementPolicy())) {
            status = PipeJoiner.join(TreatStatus.PENDING_STATUSES, "paidOverCost");
        }

        // The fourth argument is true only for a push received by the creator.
        treatFragment = TreatListFragment.FragmentFactory.newInstance(status, false, false, isCreator && fromPush, treatId);

        if (treatFragment != null) {
            // The replace below removes every fragment in the container, the approver list
            // included, so the stale reference is dropped.
            approverFragment = null;
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost of losing the change on restore.
            transaction.replace(R.id.container_view, this.treatFragment).commitAllowingStateLoss();
        }

        OysterApplication application = this.getApp();
        application.setProfile(profile);
        if (isNetErrorShown()) {
            hideNetError();
        }

        pushManager = new PushBindTask(this);
        pushManager.send();
        if (fromPush && !isCreator) {
            if (profile.staffIsApprover()) {
                showApproverTab();
            }
        }
        profileLoaded = true;
    }

    @Override
    public void showPosition(Position position) {
        new AlertDialog.Builder(this).setTitle("当前定位城市不可用！").setMessage("城市名称：" + position.getName() + "\n城市类型：" + position.getNotice()).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // This is the same start call as showNoPositionSelected, while refreshPositions
                // passes true instead.
                PositionActivity.Companion.start(MainActivity.this, false);
            }
        }).show();
    }

    @Override
    public void showLocationChange(Position selectedPosition, Position gpsPosition) {
        new AlertDialog.Builder(this).setTitle("定位到您在：" + gpsPosition.getName()).setMessage("是否切换到该城市").setPositiveButton("切换", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                getPresenter().selectPosition(gpsPosition);
            }
        }).setNegativeButton("不切换", null).show();
    }

    @Override
    public void showPositionSelected(Position selectedPosition, boolean reload, boolean check) {
        TextView rightText = (TextView) this.getViewCached(OysterIds.ViewIds.left_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(selectedPosition.getName());
        if (reload) {
            PositionDialog.show(this, selectedPosition, null, check);
        }

    }

    @Override
    public void refreshContent() {
        this.hideNavigation();
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) this.getViewCached(OysterIds.ViewIds.sliding_layout);
        // Touch starts disabled. Afterwards the listener enables it for any offset below fully
        // expanded (1). For example, at 0.5 touch is on and the cover is visible, while at 1.0
        // touch is off and the cover is hidden, so taps reach the content underneath.
        layout.setTouchEnabled(false);
        ((SlidingUpPanelLayout) this.getViewCached(OysterIds.ViewIds.sliding_layout)).addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) MainActivity.this.getViewCached(OysterIds.ViewIds.sliding_layout);
                slidingLayout.setTouchEnabled(slideOffset != (float) 1);
                View fakeCover = MainActivity.this.getViewCached(OysterIds.ViewIds.fake_cover);
                boolean visible = slideOffset != (float) 1;
                ViewUtils.setVisible(visible, fakeCover);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        TextView leftTextView = (TextView) this.getViewCached(OysterIds.ViewIds.left_text);
        // The label reads "switch city", and clicking it asks the presenter to refresh.
        leftTextView.setText("切换城市");
        ((TextView) this.getViewCached(OysterIds.ViewIds.left_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getPresenter().refresh();
            }
        });
        ((TextView) this.getViewCached(OysterIds.ViewIds.treat_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.onTreatButtonClick(MainActivity.this);
            }
        });
        ((RelativeLayout) this.getViewCached(OysterIds.ViewIds.approve_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.onApproveButtonClick(MainActivity.this);
            }
        });
        // Clicking the cover while the panel is collapsed expands it.
        this.getViewCached(OysterIds.ViewIds.fake_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.onCoverClick(MainActivity.this);
            }
        });
    }

    /**
     * Refreshes the stored profile, the app profile and the avatar only on a change. For example,
     * a stored updatedAt of 100 and a new one of 100 leave everything as it is.
     */
    @Override
    public void showLocationDialog(UserProfile profile) {
        Member staff = profile.getStaff();
        int updatedAt = staff.getUpdatedAt();
        UserProfile current = this.profile;
        Member currentStaff = current != null ? current.getStaff() : null;
        // Only apply the new profile when the staff data changed since the stored one.
        if (currentStaff == null || updatedAt != currentStaff.getUpdatedAt()) {
            this.profile = profile;
            OysterApplication application = this.getApp();
            application.setProfile(profile);
            this.showAvatar(profile.getStaffAvatar());
        }

    }

    @Override
    public void initPresenter() {
        DaggerMainComponent.builder().setApplicationComponent(this.getAppComponent()).setActivityModule(this.getHelper()).setActivityModule(new ActivityModule(this)).setMainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public void onPreDestroy() {
        staffPresenter.detachView();
        appPresenter.detachView();
        // Null when no profile was ever shown, because binding starts in showPosition(UserProfile).
        if (pushManager != null) {
            pushManager.unbind();
        }

    }

    @Override
    protected void onAvatarClick() {
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
        if (layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.menu_view, MenuFragment.newInstance());
            transaction.commit();
            layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
            layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
            if (layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
                layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!this.expandPanelIfCollapsed()) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is sent to login, and this activity finishes without any of the setup.
        if (accountHelper.isLoggedIn()) {
            Intent intent = getIntent();
            parseIntent(intent);
            // The permission result also comes back to MainActivityPermissions, through
            // onRequestPermissionsResult.
            MainActivityPermissions.checkLocationPermission(this);
            appPresenter.attachView(this);
            // Makes this activity the default target for opened push notifications.
            PushService.setDefaultPushCallback(getApp(), MainActivity.class);
            // Once this save finishes, InstallationSaveCallback saves the installation again.
            AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback());
        } else {
            LoginActivity.Companion.launch(this);
            finish();
        }

    }

    /**
     * Clears the static profile and the account, then opens login and closes this screen.
     */
    public void onEvent(LogoutEvent event) {
        UserProfile.profile = null;
        LoginActivity.Companion.launch(this);
        this.accountHelper.clearAccount();
        finish();
    }

    public final void onEvent(CountRequest event) {
        badgeCount = event.getCount();
        this.updateBadge();
    }

    public final void onEvent(TreatRequest event) {
        // Each TreatRequest lowers the badge by one, with no floor.
        --badgeCount;
        this.updateBadge();
    }

    /**
     * Marks Alipay as bound on the stored profile, with a new account whose nickname is the
     * event's user id and whose update time is the current time in milliseconds. Before a profile
     * is stored, nothing happens.
     */
    public final void onEvent(AliBoundEvent event) {
        AlipayAccount alipayAccount;
        if (profile != null && profile instanceof UserProfile) {
            UserProfile current = profile;
            current.setAlipayAccountBind(true);
            current.setAlipayAccount(new AlipayAccount());
            alipayAccount = current.getAlipayAccount();
            alipayAccount.setNickName(event.getUserId());
            current.setAlipayAccountLastUpdate(System.currentTimeMillis());
        }

    }

    /**
     * Copies only the non-null name, gender and department, and leaves every other field as it
     * was.
     */
    public final void onEvent(InfoChangeEvent event) {
        if (profile != null && profile instanceof UserProfile) {
            UserProfile current = profile;
            String value;
            if ((value = event.getName()) != null) {
                current.setStaffName(value);
            }

            if ((value = event.getGender()) != null) {
                current.setStaffGender(value);
            }

            if ((value = event.getDepartName()) != null) {
                current.setDepartmentName(value);
            }

        }
    }

    /**
     * Unlike the InfoChangeEvent handler, this sets the invoice title and tax number even when
     * they are null.
     */
    public final void onEvent(InvoiceChangeEvent event) {
        UserProfile current;
        if (profile != null && profile instanceof UserProfile) {
            current = profile;
            current.setInvoiceTitle(event.getInvoiceTitle());
            current.setTaxNo(event.getTaxNumber());
        }

    }

    /**
     * Marks Alipay as unbound, but keeps the stored account details.
     */
    public final void onEvent(PersonEvent event) {
        if (profile != null && profile instanceof UserProfile) {
            profile.setAlipayAccountBind(false);
        }

    }

    public final void onEvent(AvatarUpdateEvent event) {
        this.showAvatar(event.getAvatarImageUrl());
    }

    /**
     * Reloads the treat list only when the current treat fragment is a TreatListFragment.
     * Otherwise the event is ignored.
     */
    public void onEvent(OrderDetailFragment event) {
        Fragment fragment = treatFragment;
        TreatListFragment treatList = (TreatListFragment) (!(fragment instanceof TreatListFragment) ? null : fragment);
        if (treatList != null) {
            treatList.loadData(true);
        }

    }

    /**
     * Does the same reload as the OrderDetailFragment handler, for this event type.
     */
    public void onEvent(TakeOutListFragment event) {
        Fragment fragment = treatFragment;
        TreatListFragment treatList = (TreatListFragment) (!(fragment instanceof TreatListFragment) ? null : fragment);
        if (treatList != null) {
            treatList.loadData(true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromNewIntent = true;
        this.parseIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCreator = false;
        fromPush = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.showCurrentPosition();
        this.showFromPushTab();
        if (profileLoaded) {
            staffPresenter.release();
        }

    }

    @Override
    public int getNetErrorViewId() {
        return R.layout.include_net_error;
    }

    @Override
    public void onRetry() {
        staffPresenter.loadData();
    }

    public final MainPresenter getPresenter() {
        return presenter;
    }

    public final ActivityPresenter getStaffPresenter() {
        return staffPresenter;
    }

    /**
     * Acts only after onNewIntent with a push. It first expands a collapsed panel, then opens
     * treatId in the treat list for the creator, or else in the approver list.
     */
    public final void showFromPushTab() {
        if (fromNewIntent && fromPush) {
            SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
            SlidingUpPanelLayout layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
            if ((collapsed == layout.getPanelState())) {
                layout = (SlidingUpPanelLayout) getViewCached(OysterIds.ViewIds.sliding_layout);
                layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            Fragment fragment;
            if (isCreator) {
                fragment = treatFragment;
                if (fragment != null) {
                    // A hidden treat list means the approver tab is showing, so the view switches
                    // back first.
                    if (fragment.isHidden()) {
                        showTreatTab();
                    }

                    if ((fragment instanceof TreatListFragment)) {
                        ((TreatListFragment) fragment).openTreatDetail(treatId);
                        ((TreatListFragment) fragment).loadData(true);
                    }
                }
            } else {
                // A newly created approver list already receives treatId through its factory. If
                // treatFragment is missing or hidden, showApproverTab does nothing.
                if (approverFragment == null) {
                    showApproverTab();
                } else {
                    if (approverFragment.isHidden()) {
                        showApproverTab();
                    }

                    approverFragment.openTreatDetail(treatId);
                    approverFragment.loadData(true);
                }
            }
        }

    }

    @Override
    public void showNoPositionSelected() {
        PositionActivity.Companion.start(this, false);
    }

    @Override
    public void refreshPositions() {
        PositionActivity.Companion.start(this, true);
    }

    /**
     * Reloads the positions and staff data. When a tips view exists, it is slid out first, and
     * loading begins at the end of the animation.
     */
    public final void refreshAll() {
        if (tipsView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    tipsView.setVisibility(View.GONE);
                    MainActivity activity = MainActivity.this;
                    activity.getPresenter().loadPositions();
                    activity = MainActivity.this;
                    activity.getStaffPresenter().loadData();
                }
            });
            tipsView.startAnimation(animation);
        } else {
            presenter.loadPositions();
            staffPresenter.loadData();
        }

    }

    public static final class Navigator {
        private Navigator() {
        }

        /**
         * With a payload, the intent carries it as "extra" along with isFromPush. CLEAR_TOP
         * together with SINGLE_TOP delivers it to a running instance's onNewIntent instead of
         * creating a new one. Without a payload, the activity is started plainly.
         */
        public static void launch(Activity activity, Extra push) {
            Intent intent = new Intent(activity, MainActivity.class);
            if (push != null) {
                intent.putExtra("extra", (Serializable) push);
                intent.putExtra("isFromPush", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            activity.startActivity(intent);
        }
    }
}
