/*
 * Entity wrapping one DeliveryAddress in a public field.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public class AddressHolder extends BaseEntity {
    public DeliveryAddress address;
}
