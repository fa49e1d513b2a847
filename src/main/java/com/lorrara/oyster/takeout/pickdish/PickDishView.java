/*
 * Callbacks that a pick-dish screen implements, covering the menu, cart, footer, discounts,
 * prices, treat and order details. In the code shown, PickDishPresenter calls showMenu from this
 * interface. The showLoading, hideLoading, handleError and getSubscriptions calls it makes reach
 * the view through ErrorView and its parents.
 */
package com.lorrara.oyster.takeout.pickdish;

import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.takeout.DeliverySlot;
import com.lorrara.oyster.takeout.DetailAddress;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.Dish;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.TimeSlot;
import com.lorrara.oyster.treat.model.Treat;

import java.util.List;

public interface PickDishView extends ErrorView {
    int getCartCount();

    void refreshCart();

    /**
     * Dish in these signatures is com.lorrara.oyster.takeout.Dish, not the Dish in this package
     * that DishAdapter binds.
     */
    void showCartItems(List<Dish> dishes, boolean enabled, String text, int price, int count);

    void showDiscounts(List<DeliverySlot> slots);

    void showEmptyView();

    void showFooter(boolean visible, boolean enabled, String text);

    void showMenu(TakeOutMerchant merchant);

    void showMenuWithCart(TakeOutMerchant merchant, List<Dish> cartDishes);

    void showReceiveInfo();

    void showOrderDetails(Treat treat, List<DetailAddress> addresses, DetailAddress address, List<Dish> dishes, TakeOutMerchant merchant, RegularAddress regularAddress, DeliverySlot deliverySlot, TimeSlot timeSlot, TaxInfo taxInfo);

    void showPriceInfo(DeliverySlot firstSlot, TimeSlot firstTime, TimeSlot secondTime, DeliverySlot secondSlot);

    void showTreatInfo(Treat treat, TakeoutOrder order);
}
