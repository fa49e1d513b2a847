/*
 * Entity with id, status, restaurant id and name, and a regularAddressId string.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class RegularOrder extends BaseEntity {
    public long id;
    public String regularAddressId;
    public String restaurantId;
    public String restaurantName;
    public int status;
}
