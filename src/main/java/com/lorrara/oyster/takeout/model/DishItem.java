/*
 * Order line entity with dish id, name, count and int cent price.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class DishItem extends BaseEntity {
    public int count;
    public long id;
    public String name;
    public int priceCent;
}
