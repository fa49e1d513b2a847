/*
 * Entity for a named take-out cart holding a list of Dish; both fields start non-null and the
 * setters reject null.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TakeOutCart extends BaseEntity {
    private String name = "";
    /**
     * Starts as Kotlin's shared read-only empty list, so callers replace it through setDishes
     * instead of adding to it.
     */
    private List<Dish> dishes = (List) EmptyList.INSTANCE;

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.name = str;
    }

    public final List<Dish> getDishes() {
        return this.dishes;
    }

    public final void setDishes(List<Dish> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.dishes = list;
    }
}
