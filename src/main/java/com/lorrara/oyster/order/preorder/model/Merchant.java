/*
 * Describes a merchant by id, name, avatar and address as a mutable bean. Reservation creates one
 * by default, so its merchant is present before any data is copied in.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Merchant extends BaseEntity {
    private String address;
    private String avatar;
    private long id;
    private String name;

    /**
     * The id keeps its default of 0, and only the three strings are set, each to empty text, so
     * none of them starts null.
     */
    public Merchant() {
        this.name = "";
        this.avatar = "";
        this.address = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
