/*
 * Binds views from the inflated layout to HistoryActivity's fields and sends clicks on the six
 * category rows to the matching go methods. Each clickable view is also kept in its own field so
 * unbind can remove its listener after the activity's fields are cleared. findRequiredView and
 * findRequiredViewAsType throw with the description text when a view is missing or has the wrong
 * type, so the layout must contain every id used here. unbind can run once; a second call throws.
 */
package com.lorrara.oyster.history;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;
import com.lorrara.oyster.common.view.BadgeTextView;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, and that null marks the binding as cleared.
     */
    private HistoryActivity target;

    /**
     * These keep the row views so unbind can detach their listeners even after the activity's
     * fields are nulled.
     */
    private View completeClickTarget;
    private View disagreeClickTarget;
    private View cancelClickTarget;
    private View noReimbursementClickTarget;
    private View approvalClickTarget;
    private View disapprovalClickTarget;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the view
        // is absent.
        view = Utils.findRequiredView(source, R.id.complete, "field 'completeView' and method 'goComplete'");
        target.completeView = view;
        completeClickTarget = view;
        // The listener calls the constructor's target parameter, not the field, so it does not
        // depend on the field staying set. Butter Knife's debouncing listener ignores extra clicks
        // that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goComplete();
            }
        });
        // This variant also checks the view's class and fails with the description text if it does
        // not match.
        target.completeTitleView = Utils.findRequiredViewAsType(source, R.id.complete_title, "field 'completeTitleView'", BadgeTextView.class);
        target.completeCountView = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'completeCountView'", TextView.class);
        // The disagree row is bound the same way and goes to goDisagree.
        view = Utils.findRequiredView(source, R.id.disagree, "field 'disagreeView' and method 'goDisagree'");
        target.disagreeView = view;
        disagreeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goDisagree();
            }
        });
        target.disagreeTitleView = Utils.findRequiredViewAsType(source, R.id.disagree_title, "field 'disagreeTitleView'", BadgeTextView.class);
        target.disagreeCountView = Utils.findRequiredViewAsType(source, R.id.disagree_count, "field 'disagreeCountView'", TextView.class);
        // The cancel row is bound the same way and goes to goCancel.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'goCancel'");
        target.cancelView = view;
        cancelClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goCancel();
            }
        });
        target.cancelTitleView = Utils.findRequiredViewAsType(source, R.id.cancel_title, "field 'cancelTitleView'", BadgeTextView.class);
        target.cancelCountView = Utils.findRequiredViewAsType(source, R.id.cancel_count, "field 'cancelCountView'", TextView.class);
        // The no-reimbursement row is bound the same way and goes to goNoReimbursement.
        view = Utils.findRequiredView(source, R.id.no_reimbursement, "field 'noReimbursementView' and method 'goNoReimbursement'");
        target.noReimbursementView = view;
        noReimbursementClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goNoReimbursement();
            }
        });
        target.noReimbursementTitleView = Utils.findRequiredViewAsType(source, R.id.no_reimbursement_title, "field 'noReimbursementTitleView'", BadgeTextView.class);
        target.noReimbursementCountView = Utils.findRequiredViewAsType(source, R.id.no_reimbursement_count, "field 'noReimbursementCountView'", TextView.class);
        // The approval row is bound the same way and goes to goApproval.
        view = Utils.findRequiredView(source, R.id.approval, "field 'approvalView' and method 'goApproval'");
        target.approvalView = view;
        approvalClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goApproval();
            }
        });
        target.approvalTitleView = Utils.findRequiredViewAsType(source, R.id.approval_title, "field 'approvalTitleView'", BadgeTextView.class);
        target.approvalCountView = Utils.findRequiredViewAsType(source, R.id.approval_count, "field 'approvalCountView'", TextView.class);
        // The disapproval row is bound the same way and goes to goDisapproval.
        view = Utils.findRequiredView(source, R.id.disapproval, "field 'disapprovalView' and method 'goDisapproval'");
        target.disapprovalView = view;
        disapprovalClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.goDisapproval();
            }
        });
        target.disapprovalTitleView = Utils.findRequiredViewAsType(source, R.id.disapproval_title, "field 'disapprovalTitleView'", BadgeTextView.class);
        target.disapprovalCountView = Utils.findRequiredViewAsType(source, R.id.disapproval_count, "field 'disapprovalCountView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HistoryActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the binding counts as unbound from here on.
        this.target = null;
        target.completeView = null;
        target.completeTitleView = null;
        target.completeCountView = null;
        target.disagreeView = null;
        target.disagreeTitleView = null;
        target.disagreeCountView = null;
        target.cancelView = null;
        target.cancelTitleView = null;
        target.cancelCountView = null;
        target.noReimbursementView = null;
        target.noReimbursementTitleView = null;
        target.noReimbursementCountView = null;
        target.approvalView = null;
        target.approvalTitleView = null;
        target.approvalCountView = null;
        target.disapprovalView = null;
        target.disapprovalTitleView = null;
        target.disapprovalCountView = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        completeClickTarget.setOnClickListener(null);
        completeClickTarget = null;
        disagreeClickTarget.setOnClickListener(null);
        disagreeClickTarget = null;
        cancelClickTarget.setOnClickListener(null);
        cancelClickTarget = null;
        noReimbursementClickTarget.setOnClickListener(null);
        noReimbursementClickTarget = null;
        approvalClickTarget.setOnClickListener(null);
        approvalClickTarget = null;
        disapprovalClickTarget.setOnClickListener(null);
        disapprovalClickTarget = null;

        // The base bindings are cleared last, after this class's own bindings.
        super.unbind();
    }
}
