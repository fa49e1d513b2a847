/*
 * Closes the payment activity when the dialog for a cancelled or failed Alipay order reports
 * input; the inputs themselves are ignored.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.common.util.DialogUtils;

final class CancelDialogCallback implements DialogUtils.InputCallback {
    private final PollStatusAction statusAction;

    CancelDialogCallback(PollStatusAction pollStatusAction) {
        this.statusAction = pollStatusAction;
    }

    @Override
    public final void onInput(String[] inputs) {
        ThirdPayPresenter.getView(this.statusAction.presenter).getActivity().finish();
    }
}
