/*
 * Success handler for the saveTreat subscription in SponsorPresenterImpl.openTreat. It ignores the
 * emitted value and updates the local Treat object instead.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.treat.model.Treat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

@Metadata
final class PushSuccessCallback<T> implements Action1 {
    final SponsorPresenterImpl presenter;
    final Treat treat;

    PushSuccessCallback(SponsorPresenterImpl presenter, Treat treat){
        this.presenter = presenter;
        this.treat = treat;
    }

    public final void call(Object it) {
        // A treat still in "waitingForApproval" gets its approval-pushed flag set. Any other
        // status, including "waitingForReimbursementApproval", the only other status for which
        // openTreat uses this callback, sets the reimbursement-pushed flag.
        if (Intrinsics.areEqual("waitingForApproval", treat.getStatus())) {
            treat.setIsApprovalPushed(true);
        } else {
            treat.setIsReimbursementPushed(true);
        }
        // The time is stored in whole seconds; for example, a clock reading of 5,250 ms becomes 5.
        treat.setUpdatedAt(System.currentTimeMillis() / 1000);
        SponsorPresenterImpl.getView(presenter).onTreatUpdated(treat);
        SponsorPresenterImpl.getView(presenter).hideLoading();
    }
}
