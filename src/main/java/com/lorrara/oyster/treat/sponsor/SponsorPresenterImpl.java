/*
 * Handles a sponsor's actions on a treat, choosing the route from the treat's status. It either
 * opens a detail, order or reimbursement screen, or calls TreatService or ReimbursementApi and
 * reports back to the view. The two service fields are public so the members injector can set them
 * after construction, and the methods that use them depend on that injection having run. Each
 * service call shows loading first and adds its subscription to the view's subscriptions; both the
 * success and error handlers hide loading, so the indicator is cleared on either outcome.
 */
package com.lorrara.oyster.treat.sponsor;

import android.app.Activity;
import android.content.Intent;

import com.lorrara.oyster.order.OrderActivity;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.reimbursement.ReimbursementActivity;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.detail.TakeOutDetailActivity;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import java.io.Serializable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

@Metadata
public final class SponsorPresenterImpl extends SponsorPresenter {
    /**
     * Set by PresenterMembersInjector rather than the constructor, so it is null until injection.
     */
    public TreatService treatRepo;

    public ReimbursementApi reimburseRepo;

    public SponsorPresenterImpl(SponsorView mvpView) {
        super(mvpView);
    }

    // Lets the callbacks reach the presenter's view.
    public static final SponsorView getView(SponsorPresenterImpl presenter) {
        return presenter.view;
    }

    public final void openTreat(final Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");

        // Nothing happens when the view has no host activity. Otherwise a takeout order without a
        // merchant of its own goes to the takeout detail screen, and every other treat is routed
        // by status; a null or unlisted status does nothing.
        Activity activity = this.view.getHostActivity();
        if (activity != null) {
            Order order = treat.getOrder();
            // Any non-takeout order, including null, becomes null here, so the cast on the next
            // line cannot fail.
            if (!(order instanceof TakeoutOrder)) {
                order = null;
            }
            TakeoutOrder takeoutOrder = (TakeoutOrder) order;
            // For example, a treat whose order is a TakeoutOrder and whose getMyMerchant() is null
            // opens TakeOutDetailActivity even if its status is "waitingForPay". With a merchant
            // set, the same treat falls through to the status switch and opens OrderActivity.
            if (takeoutOrder != null && treat.getMyMerchant() == null) {
                TakeOutDetailActivity.Launcher companion = TakeOutDetailActivity.Launcher;
                TakeOutDetailActivity.Launcher.launch(activity, treat, takeoutOrder);
                return;
            }

            String status = treat.getStatus();
            if (status != null) {
                switch (status) {
                    case "waitingForApproval":
                    case "waitingForReimbursementApproval": {
                        // Both waiting-for-approval statuses re-save the treat.
                        // PushSuccessCallback then sets the matching pushed flag, and
                        // PushErrorCallback reports any failure.
                        view.showLoading();
                        this.view.getSubscriptions().add(this.treatRepo.saveTreat(treat).subscribe(
                                new PushSuccessCallback(this, treat), new PushErrorCallback(this)));
                        return;
                    }
                    case "waitingForPay":
                    case "exceededPricePaid": {
                        Intent intent = new Intent(activity, OrderActivity.class);
                        // The treat travels in the Intent under the key "treat" as a Serializable,
                        // so a Treat that is not serializable at runtime makes this cast throw
                        // ClassCastException.
                        intent.putExtra("treat", (Serializable) treat);
                        activity.startActivity(intent);
                        return;
                    }
                    case "paidOverCost": {
                        ReimbursementActivity.start(activity, treat);
                        return;
                    }
                }
                return;
            }
            return;
        }
        return;
    }

    public final void requestPayment(final Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");

        // "waitingForApproval" and "waitingForPay" show the payment dialog, while the two
        // reimbursement statuses show the reimbursement dialog. Any other status, or null, does
        // nothing, and the treat itself is never modified here.
        String status = treat.getStatus();
        if (status != null) {
            switch (status) {
                case "waitingForApproval":
                case "waitingForPay": {
                    view.showPaymentDialog(treat);
                    return;
                }
                case "waitingForReimbursementApproval":
                case "paidOverCost": {
                    view.showReimbursementDialog(treat);
                    return;
                }
            }
            return;
        }
        return;
    }

    public final void cancelTreat(final Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");

        // No status check happens before the delete, so any treat can be sent to deleteTreat.
        view.showLoading();
        this.view.getSubscriptions().add(this.treatRepo.deleteTreat(treat).subscribe(new Action1() {
            public final void call(Object it) {
                // The status is read when the delete succeeds, not when it was requested. Only
                // "waitingForApproval" maps to "canceledBeforeApproval"; every other status, null
                // included, maps to "canceledAfterApproval".
                if (Intrinsics.areEqual("waitingForApproval", treat.getStatus())) {
                    treat.setStatus("canceledBeforeApproval");
                } else {
                    treat.setStatus("canceledAfterApproval");
                }
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).hideLoading();
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).onTreatCanceled(treat);
            }
        }, new Action1() {
            public final void call(Object it) {
                // A failed delete leaves the treat's status untouched.
                Throwable th = (Throwable) it;
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).hideLoading();
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).handleError(th, false);
            }
        }));
    }

    public final void dropReimbursement(final Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");

        // The request goes to ReimbursementApi rather than TreatService. The treat's status
        // changes only after drop succeeds, and a failure leaves it as it was.
        view.showLoading();
        this.view.getSubscriptions().add(this.reimburseRepo.drop(treat).subscribe(new Action1() {
            public final void call(Object it) {
                // waitingForReimbursementApproval becomes reimbursementDropedBeforeApproval, and
                // every other status becomes dropReimbursementWhenPaidOverCost.
                if (Intrinsics.areEqual("waitingForReimbursementApproval", treat.getStatus())) {
                    treat.setStatus("reimbursementDropedBeforeApproval");
                } else {
                    treat.setStatus("dropReimbursementWhenPaidOverCost");
                }
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).hideLoading();
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).onTreatDropped(treat);
            }
        }, new Action1() {
            public final void call(Object it) {
                Throwable th = (Throwable) it;
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).hideLoading();
                SponsorPresenterImpl.getView(SponsorPresenterImpl.this).handleError(th, false);
            }
        }));
    }
}
