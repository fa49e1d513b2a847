/*
 * Location entity with name, address and external id behind getters and setters, plus public
 * latitude and longitude doubles.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class LocationInfo extends BaseEntity {
    private String address;
    /**
     * Unlike in DeliveryAddress, externalId here is private and reached only through its
     * accessors.
     */
    private String externalId;
    public double latitude;
    public double longitude;
    private String name;

    public final String getAddress() {
        return this.address;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
