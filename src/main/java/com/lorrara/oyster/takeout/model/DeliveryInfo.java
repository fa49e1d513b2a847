/*
 * Entity holding a courier phone number and an eta long.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class DeliveryInfo extends BaseEntity {
    public String courierTel;
    public long eta;
}
