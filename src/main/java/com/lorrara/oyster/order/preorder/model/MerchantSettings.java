/*
 * Bundles a merchant's booking rules: a count of bookable days, two time lists, and box options
 * (whether boxes exist, minimum and maximum capacity, and a remark). PreorderConfig holds one in
 * its merchant field. The numbers start at 0 and hasBox at false, so an object nobody has filled
 * in reports no boxes and zero capacities.
 */
package com.lorrara.oyster.order.preorder.model;

import kotlin.collections.EmptyList;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class MerchantSettings extends BaseEntity {
    /**
     * Elements are Integer here, while bookableTimes holds plain Object, so callers reading
     * bookableTimes must cast its entries themselves.
     */
    private List<Integer> availableTimes;
    private int bookableDays;
    private List<Object> bookableTimes;
    private int boxMaxCap;
    private int boxMinCap;
    private String boxRemark;
    private boolean hasBox;
    private long id;

    public MerchantSettings() {
        this.boxRemark = "";
        // Both lists start out as the same EmptyList.INSTANCE reference. Give each its own list through its
        // setter before treating them as separate.
        this.bookableTimes = (List) EmptyList.INSTANCE;
        // EmptyList is a read-only Kotlin list, so calling add or remove on either default list
        // throws UnsupportedOperationException; store a new list through the setter instead.
        this.availableTimes = (List) EmptyList.INSTANCE;
    }

    public final List<Integer> getAvailableTimes() {
        return this.availableTimes;
    }

    public final int getBookableDays() {
        return this.bookableDays;
    }

    public final List<Object> getBookableTimes() {
        return this.bookableTimes;
    }

    public final int getBoxMaxCap() {
        return this.boxMaxCap;
    }

    public final int getBoxMinCap() {
        return this.boxMinCap;
    }

    public final String getBoxRemark() {
        return this.boxRemark;
    }

    public final boolean getHasBox() {
        return this.hasBox;
    }

    public final long getId() {
        return this.id;
    }

    public final void setAvailableTimes(List<Integer> availableTimes) {
        this.availableTimes = availableTimes;
    }

    public final void setBookableDays(int bookableDays) {
        this.bookableDays = bookableDays;
    }

    public final void setBookableTimes(List<Object> bookableTimes) {
        this.bookableTimes = bookableTimes;
    }

    public final void setBoxMaxCap(int boxMaxCap) {
        this.boxMaxCap = boxMaxCap;
    }

    public final void setBoxMinCap(int boxMinCap) {
        this.boxMinCap = boxMinCap;
    }

    public final void setBoxRemark(String boxRemark) {
        this.boxRemark = boxRemark;
    }

    public final void setHasBox(boolean hasBox) {
        this.hasBox = hasBox;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
