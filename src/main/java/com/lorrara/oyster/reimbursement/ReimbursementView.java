/*
 * Callbacks the reimbursement presenter drives on its screen, on top of the error handling from
 * ErrorView.
 */
package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.treat.model.Treat;

public interface ReimbursementView extends ErrorView {
    void showTreat(Treat treat);

    void setSubmitState(boolean isEnable, String btnName);

    void finishWithResult();
}
