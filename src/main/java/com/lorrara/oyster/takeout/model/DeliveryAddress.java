/*
 * Entity for a delivery address. It keeps id, name, address text, pickup location and receiver
 * name and phone behind getters and setters, and leaves externalId and the coordinates as public
 * fields.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class DeliveryAddress extends BaseEntity {
    private String address;
    /**
     * externalId has no getter or setter and is read and written directly.
     */
    public String externalId;
    /**
     * id is 0 until setId is called.
     */
    private long id;
    /**
     * The coordinates default to 0.0, so an unset point looks the same as a real point at 0,0.
     */
    public double latitude;
    public double longitude;
    private String name;
    private String pickupLocation;
    private String receiverName;
    private String receiverTel;

    public final String getAddress() {
        return this.address;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPickupLocation() {
        return this.pickupLocation;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverTel() {
        return this.receiverTel;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }
}
