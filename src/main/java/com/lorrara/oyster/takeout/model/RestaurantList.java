/*
 * Entity holding a public list of Restaurant objects.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class RestaurantList extends BaseEntity {
    public List<Restaurant> restaurantList;
}
