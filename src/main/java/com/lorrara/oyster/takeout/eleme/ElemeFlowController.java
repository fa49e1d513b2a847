/*
 * Keeps the state of one takeout ordering flow: the treat, merchant, address and order, plus a
 * stack of the flow's presenters, newest first. The constructor registers the controller in
 * WorkflowHolder, and presenters push themselves when their screen starts. setOrder and onRefresh
 * advance the flow according to the top presenter's state. popPresenter, returnToWeb and clearFlow
 * finish screens, and popPresenter and clearFlow remove the controller from the holder once the
 * stack is empty.
 */
package com.lorrara.oyster.takeout.eleme;

import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class ElemeFlowController implements ElemeWorkflow {
    private Treat treat;
    private TakeOutMerchant takeOut;
    private RegularAddress payment;
    private TakeoutOrder order;
    private FlowState state;
    /**
     * The head is the most recent screen, because push adds at the front and peekFirst and pop
     * read from it.
     */
    private final LinkedList<ElemeViewActions> presenterStack;

    // Moves the flow forward from the screen currently on top of the stack.
    private final void advanceFlow() {
        // Needs at least one pushed presenter, since peekFirst returns null on an empty stack.
        ElemeViewActions presenter = this.presenterStack.peekFirst();
        FlowState presenterState = presenter.getState();
        switch(presenterState) {
            // With the confirm screen on top, it is told to open payment and the state becomes
            // Pay.
            case ConfirmAttendee:
                presenter.handleViewToken(FlowState.Pay);
                this.state = FlowState.Pay;
                break;
            case Web:
                TakeoutOrder currentOrder = this.order;
                // With the web screen on top and the order in Prepare state, the web presenter is
                // removed from the stack, given the ConfirmAttendee token, and finished.
                if(currentOrder != null && currentOrder.getState() == Order.OrderState.Prepare) {
                    this.presenterStack.remove(presenter);
                    presenter.handleViewToken(FlowState.ConfirmAttendee);
                    presenter.finishView();
                } else {
                    // Otherwise shows the hint "Order state incorrect, status code" followed by
                    // the state, or -1 when the order or its state is null.
                    StringBuilder hint = new StringBuilder("订单状态不正确，状态码");
                    Object stateCode;
                    if(currentOrder != null) {
                        Order.OrderState orderState = currentOrder.getState();
                        stateCode = orderState != null?orderState:Integer.valueOf(-1);
                    } else {
                        stateCode = Integer.valueOf(-1);
                    }

                    presenter.showHint(hint.append(stateCode).toString());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final Treat getTreat() {
        Treat currentTreat = this.treat;
        if(currentTreat == null) {
            // Throws UninitializedPropertyAccessException when setTakeOutData has not run yet.
            Intrinsics.throwUninitializedPropertyAccessException("aTreat");
        }

        return currentTreat;
    }

    @Override
    public final void setOrder(TakeoutOrder order) {
        this.order = order;
        this.advanceFlow();
    }

    @Override
    public final void pushPresenter(ElemeViewActions presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        // Duplicates are not pushed again and are not moved to the top, yet state still takes the
        // presenter's state.
        if(!this.presenterStack.contains(presenter)) {
            this.presenterStack.push(presenter);
        }

        this.state = presenter.getState();
    }

    @Override
    public final void setTakeOutData(Treat treat, TakeOutMerchant takeOut, RegularAddress payment) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        this.treat = treat;
        this.takeOut = takeOut;
        this.payment = payment;
    }

    @Override
    public final TakeOutMerchant getTakeOut() {
        return this.takeOut;
    }

    @Override
    public final RegularAddress getPayment() {
        return this.payment;
    }

    @Override
    public final TakeoutOrder getOrder() {
        return this.order;
    }

    @Override
    public final void onRefresh() {
        this.advanceFlow();
    }

    @Override
    public final void clearFlow() {
        ElemeViewActions top = this.presenterStack.peekFirst();
        // The top presenter gets the Detail token first. Then every presenter, the top one
        // included, is popped and finished, and finally the holder is cleared.
        top.handleViewToken(FlowState.Detail);

        while(true) {
            boolean hasPresenters = this.presenterStack.isEmpty() ^ true;
            if(!hasPresenters) {
                WorkflowHolder.setWorkflow((ElemeWorkflow)null);
                return;
            }

            ElemeViewActions presenter = this.presenterStack.pop();
            presenter.finishView();
        }
    }

    @Override
    public final void popPresenter() {
        // Finishes only the top screen. When that was the last one, the holder is cleared and a
        // new controller is needed for the next flow.
        ElemeViewActions presenter = this.presenterStack.pop();
        if(presenter != null) {
            presenter.finishView();
            if(this.presenterStack.isEmpty()) {
                WorkflowHolder.setWorkflow((ElemeWorkflow)null);
            }

        }
    }

    @Override
    public final void returnToWeb() {
        // The top presenter is kept before the loop. All screens, it included, are finished, and
        // only then does it receive the Web token. The holder is left as it is.
        ElemeViewActions top = this.presenterStack.peekFirst();

        while(true) {
            boolean hasPresenters = this.presenterStack.isEmpty() ^ true;
            if(!hasPresenters) {
                top.handleViewToken(FlowState.Web);
                return;
            }

            ElemeViewActions presenter = this.presenterStack.pop();
            presenter.finishView();
        }
    }

    public ElemeFlowController() {
        // Registering here means each new controller replaces any previous one in the holder.
        WorkflowHolder.setWorkflow((ElemeWorkflow)this);
        this.state = FlowState.NotInit;
        this.presenterStack = new LinkedList<>();
    }
}
