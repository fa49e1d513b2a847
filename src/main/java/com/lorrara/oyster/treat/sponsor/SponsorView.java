/*
 * Defines what a sponsor screen must provide so the presenter can report results, open dialogs and
 * reach the host activity. ViewActions adds static helpers that show a confirmation dialog and,
 * once the user confirms, call back into the view's own presenter. onTreatUpdated, onTreatCanceled
 * and onTreatDropped receive the same Treat object the presenter has already changed.
 */
package com.lorrara.oyster.treat.sponsor;

import android.app.Activity;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.treat.model.Treat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public interface SponsorView extends ErrorView {
    void onTreatUpdated(Treat treat);

    void onTreatCanceled(Treat treat);

    void onTreatDropped(Treat treat);

    void showPaymentDialog(Treat treat);

    void showReimbursementDialog(Treat treat);

    /**
     * openTreat treats a null result as having no screen to launch from and returns without doing
     * anything.
     */
    Activity getHostActivity();

    SponsorPresenter getSponsorPresenter();

    @Metadata
    final class ViewActions {

        /**
         * Shows the treat's description and a fixed prompt. On confirmation it ignores the input
         * array passed to the callback and calls cancelTreat on the view's presenter.
         */
        public final static void showCancelConfirm(final SponsorView view, final Treat treat) {
            Intrinsics.checkParameterIsNotNull(treat, "treat");

            DialogUtils.showConfirmDialog(view.getHostActivity(), treat.getDescription(), "确定要取消当前宴请？", new DialogUtils.InputCallback() {
                @Override
                public final void onInput(String[] it) {
                    view.getSponsorPresenter().cancelTreat(treat);
                }
            });
        }

        /**
         * Works like showCancelConfirm with a different prompt, but confirming calls
         * dropReimbursement instead.
         */
        public final static void showDiscardConfirm(final SponsorView view, final Treat treat) {
            Intrinsics.checkParameterIsNotNull(treat, "treat");

            DialogUtils.showConfirmDialog(view.getHostActivity(), treat.getDescription(), "确定要放弃报销？", new DialogUtils.InputCallback() {
                @Override
                public final void onInput(String[] it) {
                    view.getSponsorPresenter().dropReimbursement(treat);
                }
            });

        }
    }
}
