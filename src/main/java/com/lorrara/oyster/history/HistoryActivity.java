/*
 * Screen that shows counts and unread badges for six categories taken from an ApprovalOverview
 * passed in the intent. Tapping a category opens TreatListActivity with that category's status
 * filter and an unread flag. If the category had unread items, the tap also zeroes those counters
 * in the local overview, hides the badge, posts an OverviewRequest on the default EventBus and
 * writes the overview to the cache on a new thread. refreshContent reads account and corpInfo, so
 * the injection in initPresenter has to happen before it.
 */
package com.lorrara.oyster.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.arguments.OverviewRequest;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.entity.ApprovalOverview;
import com.lorrara.oyster.common.util.PipeJoiner;
import com.lorrara.oyster.common.view.BadgeTextView;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.model.TreatStatus;
import com.lorrara.oyster.treat.sponsor.TreatListActivity;

import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.cancel)
    View cancelView;
    @BindView(R.id.no_reimbursement)
    View noReimbursementView;
    @BindView(R.id.cancel_title)
    BadgeTextView cancelTitleView;
    @BindView(R.id.no_reimbursement_title)
    BadgeTextView noReimbursementTitleView;
    @BindView(R.id.cancel_count)
    TextView cancelCountView;
    @BindView(R.id.no_reimbursement_count)
    TextView noReimbursementCountView;
    @BindView(R.id.complete)
    View completeView;
    @BindView(R.id.disagree)
    View disagreeView;
    @BindView(R.id.complete_title)
    BadgeTextView completeTitleView;
    @BindView(R.id.disagree_title)
    BadgeTextView disagreeTitleView;
    @BindView(R.id.complete_count)
    TextView completeCountView;
    @BindView(R.id.disagree_count)
    TextView disagreeCountView;
    @BindView(R.id.approval)
    View approvalView;
    @BindView(R.id.disapproval)
    View disapprovalView;
    @BindView(R.id.approval_title)
    BadgeTextView approvalTitleView;
    @BindView(R.id.disapproval_title)
    BadgeTextView disapprovalTitleView;
    @BindView(R.id.approval_count)
    TextView approvalCountView;
    @BindView(R.id.disapproval_count)
    TextView disapprovalCountView;

    /**
     * These three are filled by HistoryActivity_MembersInjector.
     */
    Account account;
    UserProfile corpInfo;
    CacheManager cacheManager;

    /**
     * Built in refreshContent from the user id; reloadOverview uses it as the cache key.
     */
    private String cacheKey;
    private ApprovalOverview overview;

    private static int badgeVisibility(int count) {
        // Zero or a negative count hides the badge. For example, unread counts of 2 and 0 add up
        // to 2, which gives VISIBLE.
        return count > 0 ? View.VISIBLE : View.GONE;
    }

    public static void start2(Context context, ApprovalOverview overview) {
        final Intent intent = new Intent(context, HistoryActivity.class);
        // refreshContent reads the same "overview" key back with getSerializableExtra.
        intent.putExtra("overview", overview);
        context.startActivity(intent);
    }

    private boolean isCorpReimbursementDisabled() {
        // Putting the literal first means a null policy counts as not disabled and does not throw.
        return "disable".equals(corpInfo.getCorpReimbursementPolicy());
    }

    private void reloadOverview() {
        // The request wraps the overview after its unread counters have been zeroed.
        final OverviewRequest request = new OverviewRequest(overview);
        final EventBus eventBus = EventBus.getDefault();
        eventBus.post(request);

        // A new thread is started for each call. It reads the cacheKey and overview fields when it
        // runs.
        new Thread() {
            @Override
            public final void run() {
                cacheManager.writeObject(cacheKey, overview);
            }
        }.start();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public final void refreshContent() {
        setTitle("历史宴请");
        // For example, user id 42 gives the key "overview42".
        this.cacheKey = "overview" + this.account.userId;
        this.overview = (ApprovalOverview) getIntent().getSerializableExtra("overview");
        if (this.overview == null) {
            // If the extra is missing, an empty overview is used so the getters below still have
            // an object to read.
            this.overview = new ApprovalOverview();
        }

        final ApprovalOverview overview = this.overview;
        // With corporate reimbursement disabled, the complete row merges paid and paid-over-cost.
        // For example, 3 paid and 2 over cost show 5. goComplete uses the same rule, so its filter
        // matches the count shown here.
        if (isCorpReimbursementDisabled()) {
            this.completeTitleView.setBadgeVisibility(badgeVisibility(overview.getPaidUnread() + overview.getPaidOverCostUnread()));
            this.completeCountView.setText(String.valueOf(overview.getPaid() + overview.getPaidOverCost()));
        } else {
            this.completeTitleView.setBadgeVisibility(badgeVisibility(overview.getPaidUnread()));
            this.completeCountView.setText(String.valueOf(overview.getPaid()));
        }

        this.disagreeTitleView.setBadgeVisibility(badgeVisibility(overview.getDisapprovedUnread()));
        this.disagreeCountView.setText(String.valueOf(overview.getDisapproved()));

        // The cancel row adds up cancellations before and after approval, for both the badge and
        // the count.
        this.cancelTitleView.setBadgeVisibility(badgeVisibility(overview.getCanceledAfterApprovalUnread() + overview.getCanceledBeforeApprovalUnread()));
        this.cancelCountView.setText(String.valueOf(overview.getCanceledAfterApproval() + overview.getCanceledBeforeApproval()));

        // The no-reimbursement row adds up the two kinds of dropped reimbursement the same way.
        this.noReimbursementTitleView.setBadgeVisibility(badgeVisibility(overview.getDropReimbursementWhenPaidOverCostUnread() + overview.getReimbursementDropedBeforeApprovalUnread()));
        this.noReimbursementCountView.setText(String.valueOf(overview.getDropReimbursementWhenPaidOverCost() + overview.getReimbursementDropedBeforeApproval()));

        this.approvalTitleView.setBadgeVisibility(badgeVisibility(overview.getReimbursementApprovedUnread()));
        this.approvalCountView.setText(String.valueOf(overview.getReimbursementApproved()));

        this.disapprovalTitleView.setBadgeVisibility(badgeVisibility(overview.getReimbursementDisapprovedUnread()));
        this.disapprovalCountView.setText(String.valueOf(overview.getReimbursementDisapproved()));
    }

    @Override
    public final void initPresenter() {
        // Component assembly done inline: the helper is only checked, the app component is required
        final DaggerHistoryComponent.HistoryComponentBuilder builder = DaggerHistoryComponent.builder();
        builder.appModule = Preconditions.checkNotNull(getAppComponent());
        Preconditions.checkNotNull(getHelper());
        if (builder.appModule == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        // The byte argument selects the package-level constructor; injection fills account,
        // corpInfo and cacheManager.
        new DaggerHistoryComponent(builder, (byte) 0).inject(this);
    }

    @OnClick(R.id.approval)
    void goApproval() {
        // The flag is worked out before the counter is cleared, so the list screen learns there
        // were unread items.
        final boolean hasUnread = overview.getReimbursementApprovedUnread() > 0;
        TreatListActivity.start(this, "reimbursementApproved", hasUnread);
        // When nothing was unread, nothing is cleared, reposted or written to the cache.
        if (hasUnread) {
            overview.setReimbursementApprovedUnread(0);
            approvalTitleView.setBadgeVisibility(View.GONE);
            reloadOverview();
        }
    }

    @OnClick(R.id.cancel)
    void goCancel() {
        final boolean hasUnread = overview.getCanceledAfterApprovalUnread() + overview.getCanceledBeforeApprovalUnread() > 0;
        // The cancel filter comes from TreatStatus; both cancel counters are cleared together
        // because the badge shows their sum.
        TreatListActivity.start(this, TreatStatus.CANCELED_STATUSES, hasUnread);
        if (hasUnread) {
            overview.setCanceledBeforeApprovalUnread(0);
            overview.setCanceledAfterApprovalUnread(0);
            cancelTitleView.setBadgeVisibility(View.GONE);
            reloadOverview();
        }
    }

    @OnClick(R.id.complete)
    void goComplete() {
        if (isCorpReimbursementDisabled()) {
            // Either counter being positive is enough, matching the summed badge shown in
            // refreshContent for this mode.
            final boolean hasUnread = overview.getPaidUnread() > 0 || overview.getPaidOverCostUnread() > 0;
            // The two status names are joined into one filter string for the list screen.
            TreatListActivity.start(this, PipeJoiner.join("paid", "paidOverCost"), hasUnread);
            if (hasUnread) {
                overview.setPaidUnread(0);
                overview.setPaidOverCostUnread(0);
                completeTitleView.setBadgeVisibility(View.GONE);
                reloadOverview();
            }
        } else {
            final boolean hasUnread = overview.getPaidUnread() > 0;
            TreatListActivity.start(this, "paid", hasUnread);
            if (hasUnread) {
                overview.setPaidUnread(0);
                completeTitleView.setBadgeVisibility(View.GONE);
                reloadOverview();
            }
        }
    }

    @OnClick(R.id.disagree)
    void goDisagree() {
        final boolean hasUnread = overview.getDisapprovedUnread() > 0;
        TreatListActivity.start(this, "disapproved", hasUnread);
        if (hasUnread) {
            overview.setDisapprovedUnread(0);
            disagreeTitleView.setBadgeVisibility(View.GONE);
            reloadOverview();
        }
    }

    @OnClick(R.id.disapproval)
    void goDisapproval() {
        final boolean hasUnread = overview.getReimbursementDisapprovedUnread() > 0;
        TreatListActivity.start(this, "reimbursementDisapproved", hasUnread);
        if (hasUnread) {
            overview.setReimbursementDisapprovedUnread(0);
            disapprovalTitleView.setBadgeVisibility(View.GONE);
            reloadOverview();
        }
    }

    @OnClick(R.id.no_reimbursement)
    void goNoReimbursement() {
        // Both dropped-reimbursement counters feed one badge, so both are zeroed when it is
        // opened.
        final boolean hasUnread = overview.getDropReimbursementWhenPaidOverCostUnread() + overview.getReimbursementDropedBeforeApprovalUnread() > 0;
        TreatListActivity.start(this, TreatStatus.REIMBURSEMENT_DROPPED_STATUSES, hasUnread);
        if (hasUnread) {
            overview.setDropReimbursementWhenPaidOverCostUnread(0);
            overview.setReimbursementDropedBeforeApprovalUnread(0);
            noReimbursementTitleView.setBadgeVisibility(View.GONE);
            reloadOverview();
        }
    }
}
