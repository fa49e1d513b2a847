/*
 * Adds a bank card. Typed digits are kept formatted by a SpacedNumberTextWatcher, and the main
 * button is marked activated while the text is not blank. A click strips the spaces and calls
 * bindCard. A non-blank bind URL opens UnionWebPayActivity and records queryId. When the activity
 * starts again with queryId set, it polls getBindResult, retrying "Pending" answers. Success
 * finishes the screen; failure resets queryId and pendingAttempts. cardRepo must be injected by
 * initPresenter before either the click or onStart uses it.
 */
package com.lorrara.oyster.person;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorrara.http.BusinessException;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.order.model.BindCardResult;
import com.lorrara.oyster.order.model.UnionPayApi;
import com.lorrara.oyster.order.thirdpay.UnionWebPayActivity;
import com.lorrara.oyster.text.SpacedNumberTextWatcher;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

@Metadata
public final class AddUnionPayCardActivity extends BaseActivity {
    public static final Companion companion;
    /**
     * Maps view ids to views for findViewCached; created on first use.
     */
    private HashMap viewCache;

    public UnionPayApi cardRepo;
    /**
     * Empty or blank means no bind is waiting for a result, so onStart does nothing.
     */
    private String queryId = "";
    /**
     * Counts "Pending" retries in the current poll; compared against 5 and reset to 0 on error.
     */
    private int pendingAttempts;
    /**
     * Its onTextFormatted replaces the field's text with the formatted version, and onTextChanged
     * updates the button's activated state. It is removed again in onDestroy.
     */
    private final SpacedNumberTextWatcher textWatcher = new SpacedNumberTextWatcher() {
        @Override
        public final void onTextFormatted(CharSequence s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            AppCompatEditText cardNumberEdit = (AppCompatEditText) AddUnionPayCardActivity.this.findViewCached(OysterIds.ViewIds.cardNumberEdit);
            Intrinsics.checkExpressionValueIsNotNull(cardNumberEdit, "cardNumberEdit");
            cardNumberEdit.getText().clear();
            ((AppCompatEditText) AddUnionPayCardActivity.this.findViewCached(OysterIds.ViewIds.cardNumberEdit)).append(s);
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            super.onTextChanged(sequence, start, before, count);
            ConstraintLayout mainButton = (ConstraintLayout) AddUnionPayCardActivity.this.findViewCached(OysterIds.ViewIds.mainButton);
            Intrinsics.checkExpressionValueIsNotNull(mainButton, "mainButton");
            // Example: an empty or all-space text leaves the button not activated; any other
            // character activates it.
            mainButton.setActivated(sequence != null && !StringsKt.isBlank(sequence));
        }
    };

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        companion = new Companion((byte) 0);
    }

    public static final int getPendingAttempts(AddUnionPayCardActivity activity) {
        return activity.pendingAttempts;
    }

    public static final void setQueryId(AddUnionPayCardActivity activity, String queryId) {
        activity.queryId = queryId;
    }

    public static final void resetPendingAttempts(AddUnionPayCardActivity activity) {
        activity.pendingAttempts = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_union_pay_card;
    }

    /**
     * A null findViewById result is stored, but since get then returns null, the view is looked up
     * again on the next call.
     */
    public final View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public final void initViews() {
        setTitle("添加银行卡");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(OysterIds.ViewIds.mainButtonTextView);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "mainButtonTextView");
        appCompatTextView.setText("下一步");
        ((AppCompatEditText) findViewCached(OysterIds.ViewIds.cardNumberEdit)).addTextChangedListener((TextWatcher) this.textWatcher);
        ((ConstraintLayout) findViewCached(OysterIds.ViewIds.mainButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText cardNumberEdit = (AppCompatEditText) AddUnionPayCardActivity.this.findViewCached(OysterIds.ViewIds.cardNumberEdit);
                Intrinsics.checkExpressionValueIsNotNull(cardNumberEdit, "cardNumberEdit");
                Editable cardNumber = cardNumberEdit.getText();
                Intrinsics.checkExpressionValueIsNotNull(cardNumber, "cardNumber");
                // Example: "1234 5678 9012" becomes "123456789012" before it is sent.
                String number = new Regex(" ").replace((CharSequence) cardNumber, "");
                CompositeSubscription subscriptions = AddUnionPayCardActivity.this.getSubscriptions();
                UnionPayApi unionPayApi = AddUnionPayCardActivity.this.cardRepo;
                // Throws if initPresenter has not assigned cardRepo yet.
                if (unionPayApi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardRepo");
                }
                subscriptions.add(unionPayApi.bindCard(number).subscribe(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        BindCardResult result = (BindCardResult) obj;
                        // A blank bind URL leaves the screen as it is, with no message and no
                        // queryId.
                        if (!StringsKt.isBlank((CharSequence) result.getBindUrl())) {
                            UnionWebPayActivity.Companion companion = UnionWebPayActivity.Companion;
                            UnionWebPayActivity.Companion.start(AddUnionPayCardActivity.this, result.getBindUrl());
                            // Stored after the web page is launched, so the next onStart polls for
                            // this bind's result.
                            AddUnionPayCardActivity.setQueryId(AddUnionPayCardActivity.this, result.getQueryId());
                        }
                    }
                }, new Action1() {
                    @Override
                    public final void call(Object obj) {
                        Throwable e = (Throwable) obj;
                        AddUnionPayCardActivity.this.showMessage("加载失败");
                        e.printStackTrace();
                    }
                }));
            }
        });
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        AppComponent component = getApplicationComponent();
        Intrinsics.checkExpressionValueIsNotNull(component, "applicationComponent");
        // cardRepo comes from the application component; both the click handler and onStart depend
        // on it.
        UnionPayApi repo = component.getCardRepo();
        Intrinsics.checkExpressionValueIsNotNull(repo, "applicationComponent.cardRepo");
        this.cardRepo = repo;
    }

    @Override
    protected final void onDestroy() {
        ((AppCompatEditText) findViewCached(OysterIds.ViewIds.cardNumberEdit)).removeTextChangedListener((TextWatcher) this.textWatcher);
        super.onDestroy();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Polling only starts after a bind URL was opened, as when returning from the web page.
        if (!StringsKt.isBlank((CharSequence) this.queryId)) {
            showLoading();
            CompositeSubscription subscriptions = getSubscriptions();
            UnionPayApi unionPayApi = this.cardRepo;
            if (unionPayApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardRepo");
            }
            // Asks for the bind result again while the server still reports it as pending.
            subscriptions.add(unionPayApi.getBindResult(this.queryId).retryWhen(new Func1() {
                @Override
                public final Object call(Object obj) {
                    return ((Observable) obj).flatMap(new Func1() {
                        @Override
                        public final Object call(Object obj) {
                            Throwable e = (Throwable) obj;
                            // Only a BusinessException with code "Pending" is retried. There are
                            // at most 5 retries, so at most 6 requests, each a second after the
                            // last. Any other error goes to the error handler.
                            if ((e instanceof BusinessException) && Intrinsics.areEqual((Object) ((BusinessException) e).code, (Object) "Pending") && AddUnionPayCardActivity.this.pendingAttempts < 5) {
                                AddUnionPayCardActivity.this.pendingAttempts++;
                                // The timer's emission makes retryWhen resubscribe to
                                // getBindResult one second later.
                                return Observable.timer(1, TimeUnit.SECONDS);
                            }
                            // Emitting the error ends the retries and sends the error to the
                            // subscriber's error handler.
                            return Observable.error(e);
                        }
                    });
                }
            }).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    AddUnionPayCardActivity.this.hideLoading();
                    // A result that is not an error means the bind finished, so the screen closes.
                    AddUnionPayCardActivity.this.finish();
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                    Throwable e = (Throwable) obj;
                    AddUnionPayCardActivity.this.hideLoading();
                    // Clearing both values stops the next onStart from polling again and makes a
                    // later poll start its retry count at 0.
                    AddUnionPayCardActivity.this.pendingAttempts = 0;
                    AddUnionPayCardActivity.this.queryId = "";
                    AddUnionPayCardActivity.this.handleError(e, false);
                }
            }));
        }
    }
}
