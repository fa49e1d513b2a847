/*
 * Handles the card-binding events. bindCard asks UnionPayApi for a provisioning URL and opens it
 * in UnionWebPayActivity, and onCancel ends the wait of whoever subscribed. The waiting side is an
 * rx Single whose subscriber is stored through setSubscriber, as CardBindSubscriberSetter does.
 * That subscription must happen before onCancel, or the completion reaches no one.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.common.view.BottomDialogActivity;
import com.lorrara.oyster.order.model.UnionPayApi;

public final class CardBindImpl extends CardBindCallback {
    final BottomDialogActivity activity;
    private final UnionPayApi cardRepo;
    final boolean flag;
    private rx.SingleSubscriber<? super Void> subscriber;
    private final long userId;
    final String viewTitle;

    public CardBindImpl(long userId, BottomDialogActivity activity, UnionPayApi cardRepo, boolean flag, String viewTitle) {
        this.userId = userId;
        this.activity = activity;
        this.cardRepo = cardRepo;
        this.flag = flag;
        this.viewTitle = viewTitle;
    }

    /**
     * Overwrites any earlier subscriber, so onCancel completes only the latest subscription.
     */
    public static final void setSubscriber(CardBindImpl cardBindImpl, rx.SingleSubscriber subscriber) {
        cardBindImpl.subscriber = subscriber;
    }

    @Override
    public final void onCancel() {
        // Clearing the static slot first means later Next taps in the fragment find no handler and
        // do nothing.
        CardBindCallback.instance = null;
        rx.SingleSubscriber subscriber = this.subscriber;
        if (subscriber != null) {
            // Emits null as the success value, which completes the Single.
            subscriber.onSuccess((Object) null);
        }
    }

    @Override
    public final void bindCard(String cardNumber) {
        // Strip the grouping spaces before sending the card number
        this.activity.getSubscriptions().add(this.cardRepo.getProvisioningUrl(this.userId, new kotlin.text.Regex(" ").replace((CharSequence) cardNumber, "")).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object result) {
                String url = (String) result;
                // No page opens for a blank URL.
                if (!kotlin.text.StringsKt.isBlank((CharSequence) url)) {
                    UnionWebPayActivity.Companion.start(CardBindImpl.this.activity, url);
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public final void call(Object result) {
                Throwable error = (Throwable) result;
                // A failure shows a fixed message and prints the stack trace, and the waiting
                // Single is not completed on this path.
                CardBindImpl.this.activity.showMessage("加载失败");
                error.printStackTrace();
            }
        }));
    }
}
