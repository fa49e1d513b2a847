/*
 * Merchant subclass that adds take-out data: integer box, minimum-order and delivery prices, a
 * preparation time, an opaque tag, a dish list, and a list of receivable time slots.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.merchant.Merchant;
import java.util.ArrayList;
import java.util.List;

public final class TakeOutMerchant extends Merchant {

    /**
     * This list is final and returned directly with no setter, so callers change its contents in
     * place.
     */
    private final List<TimeSlot> canReceiveTime = new ArrayList<>();
    private Object tag;
    private int boxPrice;
    private int minSendPrice;
    private int deliveryPrice;
    private long prepareCostTime;
    /**
     * Dishes start as Kotlin's shared read-only empty list, so new dishes must be supplied through
     * setDishes, not added to it; setDishes stores whatever reference it is given.
     */
    private List<TakeOutCart> dishes = (List) kotlin.collections.EmptyList.INSTANCE;

    public TakeOutMerchant(String id) {
        super(id);
    }

    public final int getBoxPrice() {
        return this.boxPrice;
    }

    public final void setBoxPrice(int it) {
        this.boxPrice = it;
    }

    public final List<TimeSlot> getCanReceiveTime() {
        return this.canReceiveTime;
    }

    public final int getDeliveryPrice() {
        return this.deliveryPrice;
    }

    public final void setDeliveryPrice(int it) {
        this.deliveryPrice = it;
    }

    public final List<TakeOutCart> getDishes() {
        return this.dishes;
    }

    public final void setDishes(List<TakeOutCart> list) {
        this.dishes = list;
    }

    public final int getMinSendPrice() {
        return this.minSendPrice;
    }

    public final void setMinSendPrice(int it) {
        this.minSendPrice = it;
    }

    public final long getPrepareCostTime() {
        return this.prepareCostTime;
    }

    public final void setPrepareCostTime(long it) {
        this.prepareCostTime = it;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }
}
