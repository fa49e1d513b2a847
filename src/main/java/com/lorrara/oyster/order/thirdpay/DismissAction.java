/*
 * Success handler for CardBindingManager.pay: it hides the loading indicator, closes the payment
 * dialog and sets the presenter's max poll count to -1. bindNewCard sets the same count to 5
 * instead after a card is bound.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.common.view.BottomDialogActivity;

import kotlin.Metadata;
import rx.functions.Action1;

@Metadata
final class DismissAction<T> implements Action1 {
    final CardBindingManager manager;

    final BottomDialogActivity activity;

    DismissAction(CardBindingManager manager, BottomDialogActivity bottomDialogActivity) {
        this.manager = manager;
        this.activity = bottomDialogActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.hideLoading();
        this.activity.finish();
        CardBindingManager.getOrderPresenter(this.manager).setMaxPollTimes(-1);
    }
}
