/*
 * Contract for the reimbursement presenter: check input to enable submitting, load a treat with
 * its order, and send a reimbursement given in cents.
 */
package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.treat.model.Treat;

public abstract class ReimbursementPresenter extends BasePresenter<ReimbursementView> {
    public ReimbursementPresenter(ReimbursementView mvpView) {
        super(mvpView);
    }

    public abstract void submitCheck(float personalAmount, String amount, String description);

    public abstract void loadTreat(Treat treat);

    public abstract void reimburse(Treat treat, int cents, String description);
}
