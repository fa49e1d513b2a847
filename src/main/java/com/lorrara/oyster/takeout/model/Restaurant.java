/*
 * Restaurant entity with public fields for identity, contact, location, delivery settings and cent
 * amounts.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class Restaurant extends BaseEntity {
    public int boxPirceCent;
    public int deliveryType;
    public String elemeId;
    public int freightInCent;
    public boolean fromLorrara;
    public boolean isEleme;
    public List<Integer> mealTimeList;
    public int minDeliveryAmountInCent;
    public String openingTime;
    public int prepareMinute;
    public String restaurantAddress;
    public String restaurantId;
    /**
     * The coordinates are floats, while DeliveryAddress and LocationInfo use doubles, so
     * converting between them loses precision.
     */
    public float restaurantLatitude;
    public float restaurantLongitude;
    public String restaurantName;
    public String restaurantTel;
}
