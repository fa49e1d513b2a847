/*
 * Runs the bank-card payment dialog for one order and treat. A BottomDialogNavigator event
 * supplies the dialog activity and loads the bound cards. It shows the first card in a
 * UnionPayFragment, or starts card binding when there are none. sendAuthCode requests an SMS code,
 * and CountdownStartAction then starts a 60-second resend countdown. pay sends the code, and
 * DismissAction or PayErrorAction handles the result. The helpers share activity, selectedCard,
 * remainingSeconds, timer and currentFragment through the static accessors. showCard, bindNewCard
 * and pay do nothing until the navigator event has set activity, and a BottomDialogController
 * event clears instance and unregisters from EventBus.
 */
package com.lorrara.oyster.order.thirdpay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;

import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.view.BottomDialogActivity;
import com.lorrara.oyster.common.view.BottomDialogController;
import com.lorrara.oyster.common.view.BottomDialogLauncher;
import com.lorrara.oyster.common.view.BottomDialogNavigator;
import com.lorrara.oyster.order.model.Card;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.UnionPayApi;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.event.EventBus;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@Metadata
public final class CardBindingManager {
    public static final Companion companion;
    /**
     * Countdown tick length; with countdownMillis of 60000 this gives 60 one-second ticks.
     */
    private static long tickIntervalMillis;
    private static long countdownMillis;

    /**
     * Returned by getInstance; set back to null when a BottomDialogController event arrives.
     */
    static CardBindingManager instance;

    /**
     * Its max poll count is set to 5 after a newly bound card is reported, and to -1 by
     * DismissAction after a successful pay.
     */
    private final BaseThirdPayPresenter orderPresenter;

    final Order order;

    final Treat treat;

    final BaseActivity baseActivity;

    final UnionPayApi cardRepo;

    /**
     * Null until a BottomDialogNavigator event; while null, showCard, bindNewCard and pay return
     * without doing anything.
     */
    BottomDialogActivity activity;

    /**
     * Set by CountdownStartAction when a code is requested, and set back to null in the timer's
     * onFinish.
     */
    CountDownTimer timer;

    /**
     * Assigned only when getCards returns a non-empty list; an empty list leads to
     * bindNewCard(false) instead.
     */
    List<Card> cards;

    /**
     * The card last passed to showCard, which sendAuthCode sends with the code request.
     */
    Card selectedCard;

    /**
     * Reset to 0 by showCard, so after switching cards pay sends 0 until a new code is requested.
     */
    int remainingSeconds;

    /**
     * Receives the countdown's onDelay and onComplete calls; replaced by showCard and by
     * BottomDialogLauncher events when the top fragment is a PollListener.
     */
    PollListener currentFragment;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        tickIntervalMillis = 1000;
        countdownMillis = 60000;
        companion = new Companion((byte) 0);
        tickIntervalMillis = 1000;
        countdownMillis = 60000;
    }

    public CardBindingManager(BaseThirdPayPresenter orderPresenter, Order order, Treat treat, BaseActivity fromActivity, UnionPayApi cardRepo) {
        // Each check throws if its argument is null, so every final field below is non-null.
        Intrinsics.checkParameterIsNotNull((Object) orderPresenter, "orderPresenter");
        Intrinsics.checkParameterIsNotNull((Object) order, "order");
        Intrinsics.checkParameterIsNotNull((Object) treat, "treat");
        Intrinsics.checkParameterIsNotNull((Object) fromActivity, "fromActivity");
        Intrinsics.checkParameterIsNotNull((Object) cardRepo, "cardRepo");
        this.orderPresenter = orderPresenter;
        this.order = order;
        this.treat = treat;
        this.baseActivity = fromActivity;
        this.cardRepo = cardRepo;
    }

    // Static accessors used by the callback classes.
    public static final long getTickIntervalMillis() {
        return tickIntervalMillis;
    }

    /**
     * Returns null before the navigator event has arrived.
     */
    public static final BottomDialogActivity getActivity(CardBindingManager manager) {
        return manager.activity;
    }

    public static final void setRemainingSeconds(CardBindingManager manager, int remainingSeconds) {
        manager.remainingSeconds = remainingSeconds;
    }

    public static final void setTimer(CardBindingManager manager, CountDownTimer timer) {
        manager.timer = timer;
    }

    public static final void showCard(CardBindingManager manager, Card card) {
        manager.showCard(card);
    }

    public static final void setCards(CardBindingManager manager, List cards) {
        manager.cards = cards;
    }

    public static final long getCountdownMillis() {
        return countdownMillis;
    }

    public static final BaseActivity getFromActivity(CardBindingManager manager) {
        return manager.baseActivity;
    }

    public static final BaseThirdPayPresenter getOrderPresenter(CardBindingManager manager) {
        return manager.orderPresenter;
    }

    /**
     * Returns null once a BottomDialogController event has cleared it.
     */
    public static final CardBindingManager getInstance() {
        return instance;
    }

    public static final PollListener getCurrentFragment(CardBindingManager manager) {
        return manager.currentFragment;
    }

    /**
     * Pops fragments until a UnionPayFragment is on top, then either gives it the card or creates
     * a new one, and makes it the countdown listener.
     */
    final void showCard(Card card) {
        BottomDialogActivity bottomDialogActivity;
        boolean isTopDialog = false;
        if (this.activity != null) {
            bottomDialogActivity = this.activity;
        } else {
            bottomDialogActivity = null;
        }
        // instanceof is false for null, so isTopDialog is true exactly when activity has been set.
        if ((bottomDialogActivity instanceof BottomDialogActivity)) {
            isTopDialog = true;
        }
        if (isTopDialog) {
            this.selectedCard = card;
            this.remainingSeconds = 0;
            Fragment topFragment = bottomDialogActivity.getTopFragment();
            // Example: with a bind-card fragment above a UnionPayFragment, one pop removes the
            // bind-card fragment and the loop stops at the payment fragment.
            while (topFragment != null && !(topFragment instanceof UnionPayFragment)) {
                bottomDialogActivity.getSupportFragmentManager().popBackStackImmediate();
                topFragment = bottomDialogActivity.getTopFragment();
            }
            // The back stack ran out without a UnionPayFragment, so a new one is built with the
            // card as a Serializable argument and this order.
            if (topFragment == null) {
                UnionPayFragment.Companion companion = UnionPayFragment.Companion;
                Intrinsics.checkParameterIsNotNull((Object) card, "card");
                UnionPayFragment unionPayFragment = new UnionPayFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(UnionPayFragment.Companion.getCardArgKey(), (Serializable) card);
                unionPayFragment.setArguments(bundle);
                topFragment = (Fragment) unionPayFragment;
                UnionPayFragment unionPayFragment2 = (UnionPayFragment) topFragment;
                Order order = this.order;
                Intrinsics.checkParameterIsNotNull((Object) order, "<set-?>");
                unionPayFragment2.order = order;
                bottomDialogActivity.addFragment(topFragment);
            } else {
                ((UnionPayFragment) topFragment).bindCard(card);
            }
            // Whichever branch ran, topFragment is a UnionPayFragment here, so the cast needs
            // UnionPayFragment to be a PollListener.
            this.currentFragment = (PollListener) topFragment;
        }
    }

    /**
     * Registers a CardBindImpl as the CardBindCallback instance and pushes a
     * UnionPayBindCardFragment using its title and flag. When the Single emits, the dialog closes
     * and polling is capped at 5. addNew picks the title "use another bank card"; otherwise the
     * title is "add bank card".
     */
    public final void bindNewCard(final boolean addNew) {
        if (this.activity != null) {
            final BottomDialogActivity bottomDialogActivity = this.activity;
            // The subscription goes into the dialog's own subscription set rather than the
            // originating activity's.
            CompositeSubscription subs = bottomDialogActivity.getSubscriptions();
            CardBindImpl bind = new CardBindImpl(this.treat.getId(), bottomDialogActivity, this.cardRepo, addNew, addNew ? "使用其它银行卡" : "添加银行卡");
            CardBindCallback.setInstance((CardBindCallback) bind);
            UnionPayBindCardFragment fragment = new UnionPayBindCardFragment();
            fragment.showBackButton = bind.flag;
            fragment.title = bind.viewTitle;
            bind.activity.addFragment((Fragment) fragment);
            // The Single's source is handed to bind through CardBindSubscriberSetter, so its
            // emission depends on what bind does later.
            Single single = Single.create(new CardBindSubscriberSetter(bind));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { this.subscriber = it }");
            subs.add(single.subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    bottomDialogActivity.finish();
                    CardBindingManager.getOrderPresenter(CardBindingManager.this).setMaxPollTimes(5);
                }
            }));
        }
    }

    /**
     * Asks for an SMS code for the selected card. The txnId the server returns is kept in
     * remainingSeconds for pay, and starts the resend countdown.
     */
    public final Single<Integer> sendAuthCode() {
        // doOnSuccess runs CountdownStartAction before the caller's subscriber receives the value.
        return this.cardRepo.requestSmsCode(this.treat, this.selectedCard, this.order).doOnSuccess(new CountdownStartAction(this));
    }

    /**
     * Pays with the SMS code and the txnId of the last code request; takeout orders use the v2.2
     * channel. Does nothing until the dialog activity is known.
     */
    public final void pay(String authCode) {
        BottomDialogActivity dialog = this.activity;
        if (dialog != null) {
            dialog.showLoading();
            // Example: a TakeoutOrder is sent with channel 22, any other order with 21. The
            // loading shown above is hidden by DismissAction on success and by PayErrorAction on
            // error.
            dialog.getSubscriptions().add(this.cardRepo.payWithUnionPay(authCode, this.remainingSeconds, this.order instanceof TakeoutOrder ? 22 : 21)
                    .subscribe(new DismissAction(this, dialog), new PayErrorAction(dialog)));
        }
    }

    /**
     * When the dialog's top fragment is a PollListener it becomes the countdown target; otherwise
     * the previous target is kept.
     */
    public final void onEvent(BottomDialogLauncher e) {
        boolean isPollListener = true;
        Intrinsics.checkParameterIsNotNull((Object) e, "e");
        Fragment topFragment = null;
        if (this.activity != null) {
            topFragment = this.activity.getTopFragment();
        }
        if (!(topFragment instanceof PollListener)) {
            isPollListener = false;
        }
        if (isPollListener) {
            this.currentFragment = (PollListener) topFragment;
        }
    }

    public final void onEvent(BottomDialogController e) {
        Intrinsics.checkParameterIsNotNull((Object) e, "e");
        // Clears the static instance and stops further EventBus deliveries to this manager.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the dialog activity from the event, then loads the bound cards into it.
     */
    public final void onEvent(BottomDialogNavigator event) {
        Intrinsics.checkParameterIsNotNull((Object) event, "event");
        this.activity = event.activity;
        CompositeSubscription s = this.activity.getSubscriptions();
        Action1 onNext = new Action1() {
            @Override
            public final void call(Object t) {
                List cards = (List) t;
                if (cards.isEmpty()) {
                    CardBindingManager.this.bindNewCard(false);
                    return;
                }
                CardBindingManager.this.cards = cards;
                CardBindingManager.this.showCard((Card) cards.get(0));
            }
        };
        s.add(this.cardRepo.getCards().subscribe(onNext, new Action1() {
            @Override
            public final void call(Object obj) {
                // On failure the dialog is finished, so the message "failed to get bound cards" is
                // shown on the originating activity.
                Throwable e = (Throwable) obj;
                BottomDialogActivity activity = CardBindingManager.this.activity;
                if (activity != null) {
                    activity.finish();
                }
                e.printStackTrace();
                CardBindingManager.this.baseActivity.showMessage("获取绑定的卡失败");
            }
        }));
    }
}
