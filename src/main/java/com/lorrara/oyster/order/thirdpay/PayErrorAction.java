/*
 * Error handler for CardBindingManager.pay: it hides the loading indicator and shows a message. A
 * BusinessException shows its own description, and any other error shows the generic "payment
 * failed" text; the stack trace is printed in both cases.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.http.BusinessException;
import com.lorrara.oyster.common.view.BottomDialogActivity;

import kotlin.Metadata;
import rx.functions.Action1;

@Metadata
final class PayErrorAction<T> implements Action1 {
    final BottomDialogActivity activity;

    PayErrorAction(BottomDialogActivity bottomDialogActivity) {
        this.activity = bottomDialogActivity;
    }

    @Override
    public final void call(Object obj) {
        Throwable e = (Throwable) obj;
        this.activity.hideLoading();
        if (e instanceof BusinessException) {
            this.activity.showMessage(((BusinessException) e).description);
        } else {
            this.activity.showMessage("支付失败");
        }
        e.printStackTrace();
    }
}
