/*
 * Drives the coupon screen. checkCouponState fetches a coupon by id from the order service and
 * calls the view method that matches its state. loadInstructions fetches account groups and shows
 * them as one instruction group. Both methods add their subscriptions to the view's
 * CompositeSubscription, and both need the injected services set first, otherwise they throw an
 * uninitialized-property exception. The latest coupon is kept for getCoupon().
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.QaGroup;
import com.lorrara.oyster.order.model.Coupon;
import com.lorrara.oyster.order.model.OrderService;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class CouponPresenterImpl extends CouponPresenter {
    /**
     * Null until the first coupon arrives, and overwritten by each later result.
     */
    Coupon coupon;
    /**
     * Set by CouponPresenterMembersInjector after construction, as is orderRepo.
     */
    public AccountService accountRepo;
    public OrderService orderRepo;

    public CouponPresenterImpl(CouponView couponView) {
        super(couponView);
        Intrinsics.checkParameterIsNotNull(couponView, "mvpView");
    }

    /**
     * Static accessor the anonymous callbacks use to reach the presenter's view field.
     */
    public static final CouponView getView(CouponPresenterImpl couponPresenterImpl) {
        return couponPresenterImpl.view;
    }

    @Override
    public void checkCouponState(long couponId) {
        CouponView view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "mvpView");
        // The subscription is added to the view's composite rather than kept in this presenter.
        rx.subscriptions.CompositeSubscription subscriptions = view.getSubscriptions();
        OrderService orderRepo = this.orderRepo;
        // A missing injection throws here, before any request is made.
        if (orderRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderRepo");
        }
        subscriptions.add(orderRepo.getCoupon(couponId).subscribe(new Action1<Coupon>() {
            @Override
            public final void call(Coupon paramCoupon) {
                // Prints the id and result to stdout on each emission. For example, id 42 prints
                // "checkCouponState()=42, result=" followed by the coupon's toString.
                String str = "checkCouponState()=" + couponId + ", result=" + paramCoupon;
                System.out.println(str);
                // Stored before the switch, so getCoupon() returns this coupon even when its state
                // has no branch.
                coupon = paramCoupon;
                // At most one view method runs per coupon. A state not listed falls to default and
                // shows nothing.
                switch (paramCoupon.getState()) {
                    case Prepare:
                        CouponView getView = getView(CouponPresenterImpl.this);
                        Intrinsics.checkExpressionValueIsNotNull(paramCoupon, "it");
                        getView.showPrepare(paramCoupon);
                        return;
                    case Ready:
                        CouponView getView2 = getView(CouponPresenterImpl.this);
                        Intrinsics.checkExpressionValueIsNotNull(paramCoupon, "it");
                        getView2.showReady(paramCoupon);
                        return;
                    case Expired:
                        CouponView getView3 = getView(CouponPresenterImpl.this);
                        Intrinsics.checkExpressionValueIsNotNull(paramCoupon, "it");
                        getView3.showExpired(paramCoupon);
                        return;
                    case Used:
                        CouponView getView4 = getView(CouponPresenterImpl.this);
                        Intrinsics.checkExpressionValueIsNotNull(paramCoupon, "it");
                        getView4.showUsed(paramCoupon);
                        return;
                    default:
                        return;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable paramThrowable) {
                // Any error from getCoupon goes to the view's showError, and coupon keeps its
                // previous value.
                CouponView getView = getView(CouponPresenterImpl.this);
                Intrinsics.checkExpressionValueIsNotNull(paramThrowable, "e");
                getView.showError(paramThrowable);
            }
        }));
    }

    @Override
    public Coupon getCoupon() {
        return this.coupon;
    }

    @Override
    public void loadInstructions() {
        CouponView view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = view.getSubscriptions();
        AccountService accountRepo = this.accountRepo;
        if (accountRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepo");
        }
        // Uses a raw List whose elements are handed straight to QaGroup.setList. Errors go to
        // StackTracePrinter, which only prints the stack trace, and the view is not told.
        subscriptions.add(accountRepo.getGroups().subscribe(new Action1<List>() {
            @Override
            public final void call(List paramList) {
                // Builds a new group per emission, gives it the list and a fixed type label, then
                // shows it.
                QaGroup localQaGroup = new QaGroup();
                Intrinsics.checkExpressionValueIsNotNull(paramList, "it");
                localQaGroup.setList(paramList);
                localQaGroup.setType("使用说明");
                getView(CouponPresenterImpl.this).showInstructions(localQaGroup);
            }
        }, StackTracePrinter.INSTANCE));
    }
}
