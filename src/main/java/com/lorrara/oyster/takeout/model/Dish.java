/*
 * Menu dish entity with id, name and description, plus two prices kept separately as int cents:
 * the dish price and the box price.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Dish extends BaseEntity {
    /**
     * Cents as int keep amounts exact. For example, 1250 means 12.50 in the main currency unit.
     */
    private int boxPriceInCent;
    public String description;
    private long dishId;
    private String dishName;
    /**
     * int cents top out at 2147483647, roughly 21 million main units.
     */
    private int priceInCent;

    public final int getBoxPriceInCent() {
        return this.boxPriceInCent;
    }

    public final long getDishId() {
        return this.dishId;
    }

    public final String getDishName() {
        return this.dishName;
    }

    public final int getPriceInCent() {
        return this.priceInCent;
    }

    public final void setBoxPriceInCent(int boxPriceInCent) {
        this.boxPriceInCent = boxPriceInCent;
    }

    public final void setDishId(long dishId) {
        this.dishId = dishId;
    }

    public final void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public final void setPriceInCent(int priceInCent) {
        this.priceInCent = priceInCent;
    }
}
