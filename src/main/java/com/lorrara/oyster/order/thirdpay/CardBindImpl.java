package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.common.view.BottomDialogActivity;
import com.lorrara.oyster.order.model.UnionPayApi;

/**
 * Fetches a provisioning URL for the entered card and opens it in UnionWebPayActivity.
 */
public final class CardBindImpl extends CardBindCallback {
    final BottomDialogActivity activity;
    private final UnionPayApi cardRepo;
    final boolean flag;
    private rx.k<? super Void> subscriber;
    private final long userId;
    final String viewTitle;

    public CardBindImpl(long userId, BottomDialogActivity activity, UnionPayApi cardRepo, boolean flag, String viewTitle) {
        this.userId = userId;
        this.activity = activity;
        this.cardRepo = cardRepo;
        this.flag = flag;
        this.viewTitle = viewTitle;
    }

    public static final void setSubscriber(CardBindImpl cardBindImpl, rx.k subscriber) {
        cardBindImpl.subscriber = subscriber;
    }

    @Override
    public final void onCancel() {
        // Cancelling unregisters this callback first, then passes null to the stored subscriber if
        // one was set.
        CardBindCallback.instance = null;
        rx.k subscriber = this.subscriber;
        if (subscriber != null) {
            subscriber.a((Object) null);
        }
    }

    @Override
    public final void bindCard(String cardNumber) {
        // Strip the grouping spaces before sending the card number
        this.activity.getSubscriptions().a(this.cardRepo.getProvisioningUrl(this.userId, new c.h.b_2(" ").a((CharSequence) cardNumber, "")).a(new rx.c.b_2() {
            @Override
            public final void a(Object result) {
                String url = (String) result;
                // No page opens when c.h.d_2.a holds for the returned URL.
                if (!c.h.d_2.a((CharSequence) url)) {
                    UnionWebPayActivity.Companion.start(CardBindImpl.this.activity, url);
                }
            }
        }, new rx.c.b_2() {
            @Override
            public final void a(Object result) {
                Throwable error = (Throwable) result;
                CardBindImpl.this.activity.showMessage("加载失败");
                error.printStackTrace();
            }
        }));
    }
}
