/*
 * Presenter for the attendee confirmation screen, working on the treat, order, merchant and
 * address held by the shared ElemeWorkflow. The constructor takes the workflow from the holder,
 * and loadOrder copies its data into fields and may raise the invoice dialog. confirmAttendee
 * sends the attendee count and lets the workflow advance to payment, while submitTakeOut sends the
 * order and sends the flow back to the web screen. The workflow calls back through
 * handleViewToken, finishView and showHint, each of which routes to the view. Methods that read
 * treat or order need loadOrder to have run first.
 */
package com.lorrara.oyster.takeout.eleme;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmActualAttendeePresenterImpl extends ActivityComponent {
    private Treat treat;
    TakeoutOrder order;
    private TakeOutMerchant takeOut;
    private RegularAddress payment;
    /**
     * Taken once in the constructor, so this presenter keeps using that workflow even after the
     * holder is cleared.
     */
    final ElemeWorkflow flow;
    /**
     * Set when loadOrder shows the invoice dialog and cleared by hideInvoiceDialog. goBack uses it
     * to choose between closing the dialog and leaving the screen.
     */
    private boolean invoiceRequired;
    /**
     * Not assigned in this class. confirmAttendee and submitTakeOut throw
     * UninitializedPropertyAccessException if the matching service is still null.
     */
    public TakeoutService takeOutRepo;
    public TreatService treatRepo;

    @Override
    public void setActualAttendee(int attendee) {
        TakeoutOrder currentOrder = this.order;
        if(currentOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        currentOrder.setActualAttendee(attendee);
    }

    @Override
    public void handleViewToken(FlowState viewToken) {
        Intrinsics.checkParameterIsNotNull(viewToken, "viewToken");
        switch(viewToken) {
            case Pay: {
                ConfirmActualAttendeeView payView = this.mvpView;
                Treat payTreat = this.treat;
                if(payTreat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("treat");
                }

                TakeoutOrder payOrder = this.order;
                if(payOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                }

                payView.openPay(payTreat, payOrder);
                break;
            }
            case Detail: {
                ConfirmActualAttendeeView detailView = this.mvpView;
                Treat detailTreat = this.treat;
                if(detailTreat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("treat");
                }

                TakeoutOrder detailOrder = this.order;
                if(detailOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                }

                detailView.openDetail(detailTreat, detailOrder);
                break;
            }
            case Web: {
                ConfirmActualAttendeeView webView = this.mvpView;
                Treat webTreat = this.treat;
                if(webTreat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("treat");
                }

                webView.openWeb(webTreat, this.takeOut, this.payment);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void showHint(String hint) {
        Intrinsics.checkParameterIsNotNull(hint, "hint");
        this.mvpView.showMessage(hint);
    }

    @Override
    public void confirmAttendee() {
        this.mvpView.showLoading();
        ActivityView view = this.mvpView;
        Intrinsics.checkExpressionValueIsNotNull(view, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = ((ConfirmActualAttendeeView)view).getSubscriptions();
        TreatService repo = this.treatRepo;
        if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treatRepo");
        }

        Treat currentTreat = this.treat;
        if(currentTreat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treat");
        }

        TakeoutOrder currentOrder = this.order;
        if(currentOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        subscriptions.add(repo.updateTreatAttendance(currentTreat, currentOrder.getActualAttendee()).subscribe((rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object result) {
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).hideLoading();
                ConfirmActualAttendeePresenterImpl.this.flow.onRefresh();
            }
        }), (rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object error) {
                Throwable throwable = (Throwable)error;
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).hideLoading();
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).handleError(throwable, false);
            }
        })));
    }

    @Override
    public void loadOrder() {
        TakeoutOrder flowOrder = this.flow.getOrder();
        if(flowOrder == null) {
            Intrinsics.throwNpe();
        }

        this.order = flowOrder;
        this.treat = this.flow.getTreat();
        this.payment = this.flow.getPayment();
        this.takeOut = this.flow.getTakeOut();
        // Ask about missing invoice details before paying
        if(kotlin.text.StringsKt.isBlank((CharSequence)this.order.getInvoice().getTitle()) || kotlin.text.StringsKt.isBlank((CharSequence)this.order.getInvoice().getTaxNum())) {
            this.invoiceRequired = true;
            this.mvpView.showInvoiceDialog(true);
        }

    }

    @Override
    public void submitTakeOut() {
        this.mvpView.showLoading();
        ActivityView view = this.mvpView;
        Intrinsics.checkExpressionValueIsNotNull(view, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = ((ConfirmActualAttendeeView)view).getSubscriptions();
        TakeoutService repo = this.takeOutRepo;
        if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }

        Treat currentTreat = this.treat;
        if(currentTreat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treat");
        }

        TakeoutOrder currentOrder = this.order;
        if(currentOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        subscriptions.add(repo.updateOrder(currentTreat, currentOrder).subscribe((rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object result) {
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).hideLoading();
                ActivityView orderView = ConfirmActualAttendeePresenterImpl.this.mvpView;
                TakeoutOrder updatedOrder = ConfirmActualAttendeePresenterImpl.this.order;
                if(updatedOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                }

                ((ConfirmActualAttendeeView)orderView).showOrder(updatedOrder);
                ConfirmActualAttendeePresenterImpl.this.flow.returnToWeb();
            }
        }), (rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object error) {
                Throwable throwable = (Throwable)error;
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).hideLoading();
                ((ConfirmActualAttendeeView)ConfirmActualAttendeePresenterImpl.this.mvpView).handleError(throwable, false);
            }
        })));
    }

    @Override
    public void resetFlow() {
        this.flow.clearFlow();
    }

    @Override
    public void hideInvoiceDialog() {
        this.mvpView.showInvoiceDialog(false);
        this.invoiceRequired = false;
    }

    @Override
    public FlowState getState() {
        return FlowState.ConfirmAttendee;
    }

    @Override
    public void finishView() {
        this.mvpView.finish();
    }

    @Override
    public void registerFlow() {
        this.flow.pushPresenter((ElemeViewActions)this);
    }

    @Override
    public void goBack() {
        if(this.invoiceRequired) {
            this.hideInvoiceDialog();
        } else {
            this.flow.popPresenter();
        }

    }

    /**
     * Throws NullPointerException if the holder has no workflow. An ElemeFlowController, which
     * registers itself when built, must therefore exist before this presenter is constructed.
     */
    public ConfirmActualAttendeePresenterImpl(ConfirmActualAttendeeView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        ElemeWorkflow.WorkflowHolder holder = ElemeWorkflow.holder;
        ElemeWorkflow workflow = ElemeWorkflow.WorkflowHolder.getWorkflow();
        if(workflow == null) {
            Intrinsics.throwNpe();
        }

        this.flow = workflow;
    }
}
