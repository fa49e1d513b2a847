/*
 * Lists what the approver screen offers its presenter: list data through DataView, confirmation
 * prompts for approve and reject, a callback once a decision is sent, and access to its presenter
 * and activity. Actions holds two dialog helpers whose callbacks send the decision back through
 * getPresenter().submitDecision.
 */
package com.lorrara.oyster.treat.approver;

import android.app.Activity;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.treat.model.Treat;

@kotlin.Metadata
public interface ApproverView extends DataView<Treat> {

    void onDecisionSubmitted(final Treat treat);

    void confirmApprove(Treat treat);

    void confirmReject(Treat treat);

    ApproverPresenter getPresenter();

    Activity getActivity();

    @kotlin.Metadata
    final class Actions {

        /**
         * On confirm it submits an approval with null content, and the entered text is not read.
         */
        public static void showApproveDialog(final ApproverView view, final Treat treat) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
            final ApproverView approverView = view;
            DialogUtils.showConfirmDialog(approverView.getActivity(), "同意申请", "确定同意申请？", new DialogUtils.InputCallback() {
                @Override
                public final void onInput(String[] text) {
                    view.getPresenter().submitDecision(treat, true, null);
                }
            });
        }

        public static void showRejectDialog(final ApproverView view, final Treat treat) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
            final ApproverView approverView = view;
            DialogUtils.showInputDialog(approverView.getActivity(), "确定不同意报备？", new DialogUtils.InputCallback() {
                @Override
                public final void onInput(String[] text) {
                    // Uses only the first entered string as the rejection reason, so the dialog
                    // must supply at least one.
                    view.getPresenter().submitDecision(treat, false, text[0]);
                }
            });
        }
    }
}
