/*
 * Drives a web-based takeout ordering screen. setupTakeOut stores the treat and merchant, decides
 * whether an invoice is required, passes the data to the shared workflow and starts order
 * creation. The page callbacks loadTip, onPageNavigated and onPageFinished track a home address
 * and the last expected page; they use these to decide when to hide the progress mask and when to
 * call popPresenter on the workflow. selectAddress fetches an order for an address and stores it
 * in the workflow, retrying through RetryOnError on failure. takeOutRepo and workflow must be
 * injected, and setupTakeOut must run before the other calls, or Kotlin's uninitialized-property
 * checks throw.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.Treat;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@Metadata
public final class ElemePresenter extends ElemePresenterBase {
    public static final ElemePresenter.Companion Companion = new ElemePresenter.Companion((byte) 0);
    /**
     * Set together with workflow by ElemePresenterMembersInjector after construction. If either is
     * left null, the checks below throw UninitializedPropertyAccessException.
     */
    public TakeoutService takeOutRepo;
    public ElemeWorkflow workflow;
    private Treat treat;
    private TakeOutMerchant takeOut;
    /**
     * Address treated as the flow's starting page. It stays null until loadTip or onPageNavigated
     * records it, and once it is non-null, onPageNavigated switches to checking for exit.
     */
    private String homeUrl;
    /**
     * True exactly when setupTakeOut got a null merchant; it selects which of the two URL-tracking
     * paths runs.
     */
    private boolean invoiceRequired;
    /**
     * Page whose finish hides the progress mask. It starts empty, so onPageFinished does nothing
     * until a URL is recorded.
     */
    private String lastPageUrl = "";
    /**
     * Value returned by createOrder, kept so that onPageNavigated can ignore a navigation to it.
     */
    private String tip = "";

    /**
     * Static accessor that lets RetryOnError reach this presenter's view.
     */
    public static final ElemeMvpView getMvpView(ElemePresenter presenter) {
        return presenter.view;
    }

    @Override
    public final void selectAddress(long addressId) {
        // Loading is shown again on each retry, because RetryOnError calls this method anew; only
        // the success path hides it.
        this.view.showLoading();
        ActivityView mvpView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        CompositeSubscription subscriptions = ((ElemeMvpView) mvpView).getSubscriptions();
        TakeoutService repo = this.takeOutRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }

        Treat currentTreat = this.treat;
        if (currentTreat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treat");
        }

        // On success, the first element of the result pair becomes the workflow's order and the
        // second is ignored. On error, RetryOnError schedules this same call with the same
        // addressId, and the shown code sets no limit on repeats.
        subscriptions.add(repo.fetchOrderWithAddress(currentTreat, addressId).subscribe((Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                kotlin.Pair result = (kotlin.Pair) it;
                ElemePresenter.this.view.hideLoading();
                ElemeWorkflow flow = ElemePresenter.this.workflow;
                if (flow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workflow");
                }

                TakeoutOrder order = (TakeoutOrder) result.getFirst();
                flow.setOrder(order);
            }
        }), (Action1) (new RetryOnError(this, addressId))));
    }

    @Override
    public final void handleViewToken(FlowState viewToken) {
        Intrinsics.checkParameterIsNotNull(viewToken, "viewToken");
        // Only the ConfirmAttendee token has an effect; any other state is ignored.
        if (viewToken == FlowState.ConfirmAttendee) {
            this.view.showConfirmAttendee();
        }

    }

    @Override
    public final void setupTakeOut(Treat treat, TakeOutMerchant takeOut, RegularAddress addr) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        this.treat = treat;
        this.takeOut = takeOut;
        // A null merchant selects the invoice path: for example, takeOut null gives
        // invoiceRequired true, and the dialog is shown with true.
        this.invoiceRequired = takeOut == null;
        ElemeWorkflow flow = this.workflow;
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workflow");
        }

        // The workflow receives the data before the order request starts, so later readers of the
        // workflow see this treat and address.
        flow.setTakeOutData(treat, takeOut, addr);
        this.view.showInvoiceDialog(this.invoiceRequired);
        this.view.showProgress();
        ActivityView mvpView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        CompositeSubscription subscriptions = ((ElemeMvpView) mvpView).getSubscriptions();
        TakeoutService repo = this.takeOutRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }

        // The returned string is stored in tip before it is shown, so that onPageNavigated can
        // skip it later. Errors go to handleError with false.
        subscriptions.add(repo.createOrder(treat, addr, takeOut).subscribe((Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                String orderTip = (String) it;
                ElemePresenter presenter = ElemePresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(orderTip, "it");
                presenter.tip = orderTip;
                ElemePresenter.this.view.showTip(orderTip);
            }
        }), (Action1) (new Action1() {
            @Override
            public final void call(Object th) {
                Throwable error = (Throwable) th;
                ElemePresenter.this.view.handleError(error, false);
            }
        })));
    }

    @Override
    public final void showHint(String hint) {
        Intrinsics.checkParameterIsNotNull(hint, "hint");
        this.view.showMessage(hint);
    }

    @Override
    public final void loadTip(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Runs at most once, and only on the non-invoice path, because the first call sets homeUrl
        // and blocks later calls. When invoiceRequired is false after setupTakeOut, the merchant
        // was non-null, so the null check below fails only if setupTakeOut never ran.
        if (!this.invoiceRequired && this.homeUrl == null) {
            this.homeUrl = url;
            ActivityView mvpView = this.view;
            Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
            CompositeSubscription subscriptions = ((ElemeMvpView) mvpView).getSubscriptions();
            TakeoutService repo = this.takeOutRepo;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
            }

            TakeOutMerchant merchant = this.takeOut;
            if (merchant == null) {
                Intrinsics.throwNpe();
            }

            // The returned page address becomes lastPageUrl, so the mask hides when that page
            // finishes loading.
            subscriptions.add(repo.fetchTip(merchant, url).subscribe((Action1) (new Action1() {
                @Override
                public final void call(Object it) {
                    String pageUrl = (String) it;
                    ElemePresenter.this.view.stopProgress();
                    ElemePresenter presenter = ElemePresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(pageUrl, "it");
                    presenter.lastPageUrl = pageUrl;
                    ElemePresenter.this.view.showTip(pageUrl);
                }
            }), (Action1) (new Action1() {
                @Override
                public final void call(Object th) {
                    Throwable error = (Throwable) th;
                    ElemePresenter.this.view.handleError(error, false);
                }
            })));
        }

    }

    @Override
    public final void onPageNavigated(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (this.homeUrl != null) {
            String home = this.homeUrl;
            if (home == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeUrl");
            }

            // Because && binds tighter than ||, this pops in two cases: when the page is the home
            // page on the non-invoice path, or when it is the fixed exit address on either path.
            if (Intrinsics.areEqual((Object) url, (Object) home) && !this.invoiceRequired || Intrinsics.areEqual((Object) url, (Object) "https://opensite.faas.ele.me")) {
                ElemeWorkflow flow = this.workflow;
                if (flow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workflow");
                }

                flow.popPresenter();
            }
        } else if (this.invoiceRequired && !Intrinsics.areEqual((Object) url, (Object) this.tip)) {
            this.homeUrl = url;
            this.lastPageUrl = url;
        }

    }

    @Override
    public final void onPageFinished(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Since lastPageUrl starts empty, the mask stays up until a real page address is recorded
        // and that page finishes.
        if (Intrinsics.areEqual((Object) this.lastPageUrl, (Object) url)) {
            this.view.hideProgressMask();
        }

    }

    @Override
    public final FlowState getState() {
        // Identifies this presenter as the web step of the flow.
        return FlowState.Web;
    }

    @Override
    public final void finishView() {
        this.view.finish();
    }

    @Override
    public final void registerFlow() {
        ElemeWorkflow flow = this.workflow;
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workflow");
        }

        // Registers this presenter with the workflow; goBack and the exit checks in
        // onPageNavigated later call popPresenter on it.
        flow.pushPresenter((ElemeViewActions) this);
    }

    @Override
    public final void goBack() {
        ElemeWorkflow flow = this.workflow;
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workflow");
        }

        flow.popPresenter();
    }

    public ElemePresenter(ElemeMvpView mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
