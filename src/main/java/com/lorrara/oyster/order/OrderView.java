/*
 * Display contract for the order screen. It has paired show and hide calls for the treat, treat
 * payment, payment and merchant. It also has a loading dismissal and accessors for the hosting
 * Activity and the navigator, and it inherits error display from ErrorView.
 */
package com.lorrara.oyster.order;

import android.app.Activity;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.treat.model.Treat;

public interface OrderView extends ErrorView {
    void showTreat(Treat treat);

    void showTreatDetail(String str, Treat treat);

    void showTreatPayment(Treat treat, Order order);

    void showPayment(Order order);

    void showMerchant(Merchant merchant);

    void hideTreat(Treat treat);

    void hideTreatPayment(Treat treat, Order order);

    void hidePayment(Order order);

    void hideMerchant(Merchant merchant);

    void dismissLoading();

    Activity getActivity();

    UserProfile getNavigator();
}
