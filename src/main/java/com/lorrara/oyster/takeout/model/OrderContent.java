/*
 * Price breakdown and dish list of an order, plus the restaurant's id, name and phone behind
 * accessors. Most amounts are int cents, but displayTotalPriceCent is a long.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class OrderContent extends BaseEntity {
    public int boxPriceCent;
    public int corpDeliveryFeeCent;
    public int corpPriceCent;
    public int corpTotalPriceCent;
    public int deliveryPriceCent;
    public String deliveryTypeText;
    public int dishPriceCent;
    /**
     * dishes is public and null until assigned, so code reading it must allow for null.
     */
    public List<DishItem> dishes;
    /**
     * Being a long, this total would need a range check before it is copied into an int field.
     */
    public long displayTotalPriceCent;
    private String restaurantId;
    private String restaurantName;
    private String restaurantTel;
    public int staffTotalPriceCent;
    public int totalPriceCent;

    public final String getRestaurantId() {
        return this.restaurantId;
    }

    public final String getRestaurantName() {
        return this.restaurantName;
    }

    public final String getRestaurantTel() {
        return this.restaurantTel;
    }

    public final void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public final void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public final void setRestaurantTel(String restaurantTel) {
        this.restaurantTel = restaurantTel;
    }
}
