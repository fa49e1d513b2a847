/*
 * Runs the reimbursement flow against the treat, order and reimbursement services injected into
 * its public fields. submitCheck checks the amount and description, tells the view whether
 * submitting is allowed and may rewrite the amount to the cap. loadTreat fetches the treat, then
 * its order, and passes the treat with the order attached to showTreat. reimburse sends the
 * request and finishes the view on success. Both network calls show loading first, hide it on
 * either outcome and add their subscription to the view's set.
 */
package com.lorrara.oyster.reimbursement;

import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

public final class ReimbursementPresenterImpl extends ReimbursementPresenter {
    public ReimbursementApi reimburseRepo;
    Treat currentTreat;
    public OrderService orderRepo;
    public TreatService treatRepo;

    public ReimbursementPresenterImpl(ReimbursementView mvpView) {
        super(mvpView);
    }

    /**
     * personalAmount is in cents and the typed amount in whole units, hence the factor 100; with a
     * cap of 5000, 12.5 gives 1250 and enables submit.
     */
    @Override
    public final void submitCheck(float personalAmount, String amount, String description) {
        if (!(StringUtils.isEmpty(amount))) {
            if (!(StringUtils.isEmpty(description))) {
                // A lone dot would make parseFloat throw NumberFormatException, so it is rejected
                // before parsing and left in the field.
                if (amount.equals(".")) {
                    view.setSubmitState(false, amount);
                    return;
                } else {
                    // Over the cap the button is disabled and the field reset to the cap: 5000
                    // cents gives 50.0, which passes on the next text change.
                    if (100.0F * Float.parseFloat(amount) > personalAmount) {
                        view.setSubmitState(false, String.valueOf(personalAmount / 100.0F));
                        return;
                    } else {
                        view.setSubmitState(true, amount);
                        return;
                    }
                }
            }
        }
        // Reached when either field is empty; the amount is echoed back unchanged, so the view
        // keeps the text.
        view.setSubmitState(false, amount);
    }

    @Override
    public final void loadTreat(final Treat treat) {
        view.showLoading();
        // flatMap starts the order fetch after the treat fetch; fetchOrder receives the treat
        // passed in, while the loaded one is kept in currentTreat.
        view.getSubscriptions().add(treatRepo.getTreat(treat.getId()).flatMap((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object p1) {
                Treat it = (Treat) p1;
                // Kept in a field so the order subscriber below can attach the order to the loaded
                // treat.
                currentTreat = it;
                return OrderService.DefaultImpls.fetchOrder(orderRepo, treat);
            }
        }).subscribe((rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object p1) {
                Order it = (Order) p1;
                Treat current = currentTreat;
                // The order is attached and shown only when the flatMap step stored a treat.
                if (current != null) {
                    current.setOrder(it);
                    ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).hideLoading();
                    ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).showTreat(current);
                }
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object p1) {
                Throwable it = (Throwable) p1;
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).hideLoading();
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).handleError(it, false);
            }
        }));
    }

    @Override
    public final void reimburse(Treat treat, int cents, String description) {
        view.showLoading();
        // Success ignores the response value; either outcome hides loading, and errors go to
        // handleError with false.
        view.getSubscriptions().add(reimburseRepo.request(treat, cents, description).subscribe((rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object p1) {
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).hideLoading();
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).finishWithResult();
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object p1) {
                Throwable it = (Throwable) p1;
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).hideLoading();
                ReimbursementPresenterImpl.getView(ReimbursementPresenterImpl.this).handleError(it, false);
            }
        }));
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the view field.
     */
    public static final ReimbursementView getView(ReimbursementPresenterImpl presenter) {
        return presenter.view;
    }
}
