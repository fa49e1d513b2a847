package com.lorrara.oyster.order;

import android.app.Activity;

import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.model.Payment;
import com.lorrara.oyster.treat.model.Treat;

/**
 * The older personal-pay screen. It is driven by OrderPayPresenter, so it is an OrderView whose
 * order-screen callbacks do nothing; its results come through its own three callbacks.
 */
public interface OrderPayView extends OrderView {
    void onPaySuccess(Payment payment);

    void onPaymentSubmitted(Treat treat, Payment payment);

    void onProgress(boolean isShow, float percent);

    default void showTreat(Treat treat) {
    }

    default void showTreatDetail(String str, Treat treat) {
    }

    default void showTreatPayment(Treat treat, Order order) {
    }

    default void showPayment(Order order) {
    }

    default void showMerchant(Merchant merchant) {
    }

    default void hideTreat(Treat treat) {
    }

    default void hideTreatPayment(Treat treat, Order order) {
    }

    default void hidePayment(Order order) {
    }

    default void hideMerchant(Merchant merchant) {
    }

    default void dismissLoading() {
    }

    default Activity getActivity() {
        return (Activity) this;
    }

    default UserProfile getNavigator() {
        return null;
    }
}
