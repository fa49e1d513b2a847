/*
 * Entity wrapping one RestaurantDetail in a public field.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public class RestaurantWrapper extends BaseEntity {
    public RestaurantDetail restaurant;
}
