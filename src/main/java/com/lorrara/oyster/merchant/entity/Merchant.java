/*
 * Carries one merchant as the list and detail responses deliver it: address and description text,
 * coordinates, spending, rating, channel flags with per-channel info, and image and tag lists.
 * MerchantRepository never returns it directly; it passes each one, with a location, to
 * MerchantFactory.create to get the domain Merchant. Name, address, avatarImage and description
 * start as empty strings, while the lists, businessArea, businessHours and both channel info
 * objects start null, so readers must check those for null.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class Merchant extends BaseEntity {
    private String address = "";
    private String avatarImage = "";
    private int averageSpendingInCent;
    private BusinessArea businessArea;
    private String businessHours;
    private String description = "";
    /**
     * Channel info is kept only for the dianping and koubei channels; the lorrara and offline
     * flags have no matching info object.
     */
    private ChannelInfo dianpingInfo;
    private boolean bookable;
    /**
     * The four channel flags default to false and are independent of each other, so any
     * combination can be on at once.
     */
    private boolean channelDianpingOn;
    private boolean channelKoubeiOn;
    private boolean channelLorraraOn;
    private boolean channelOfflineOn;
    private long id;
    private ChannelInfo koubeiInfo;
    /**
     * Latitude and longitude are plain doubles defaulting to 0.0, so a merchant with no
     * coordinates set reads as 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String name = "";
    private List<String> phoneNumbers;
    private List<String> specialDishes;
    private float star;
    private List<String> tags;
    private List<String> thumbnails;
    /**
     * online is public and read or written directly, unlike the private fields behind accessors;
     * nothing in this class sets it.
     */
    public boolean online;

    public final String getAddress() {
        return this.address;
    }

    public final String getAvatarImage() {
        return this.avatarImage;
    }

    public final int getAverageSpendingInCent() {
        return this.averageSpendingInCent;
    }

    public final BusinessArea getBusinessArea() {
        return this.businessArea;
    }

    public final String getBusinessHours() {
        return this.businessHours;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ChannelInfo getDianpingInfo() {
        return this.dianpingInfo;
    }

    public final long getId() {
        return this.id;
    }

    public final ChannelInfo getKoubeiInfo() {
        return this.koubeiInfo;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public final List<String> getSpecialDishes() {
        return this.specialDishes;
    }

    public final float getStar() {
        return this.star;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final List<String> getThumbnails() {
        return this.thumbnails;
    }

    /**
     * True only for a non-null list with at least one entry, so callers can test this before
     * indexing thumbnails: null and an empty list both give false.
     */
    public final boolean hasThumbnailUrls() {
        return this.thumbnails != null && this.thumbnails.size() > 0;
    }

    public final boolean isBookable() {
        return this.bookable;
    }

    public final boolean isChannelDianpingOn() {
        return this.channelDianpingOn;
    }

    public final boolean isChannelKoubeiOn() {
        return this.channelKoubeiOn;
    }

    public final boolean isChannelLorraraOn() {
        return this.channelLorraraOn;
    }

    public final boolean isChannelOfflineOn() {
        return this.channelOfflineOn;
    }

    /**
     * The setters store their argument unchecked, so a null here replaces the empty-string
     * default.
     */
    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setAvatarImage(String str) {
        this.avatarImage = str;
    }

    public final void setAverageSpendingInCent(int i) {
        this.averageSpendingInCent = i;
    }

    public final void setBookable(boolean z) {
        this.bookable = z;
    }

    public final void setBusinessArea(BusinessArea businessArea) {
        this.businessArea = businessArea;
    }

    public final void setBusinessHours(String str) {
        this.businessHours = str;
    }

    public final void setChannelDianpingOn(boolean z) {
        this.channelDianpingOn = z;
    }

    public final void setChannelKoubeiOn(boolean z) {
        this.channelKoubeiOn = z;
    }

    public final void setChannelLorraraOn(boolean z) {
        this.channelLorraraOn = z;
    }

    public final void setChannelOfflineOn(boolean z) {
        this.channelOfflineOn = z;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setDianpingInfo(ChannelInfo channelInfo) {
        this.dianpingInfo = channelInfo;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final void setKoubeiInfo(ChannelInfo channelInfo) {
        this.koubeiInfo = channelInfo;
    }

    public final void setLatitude(double d) {
        this.latitude = d;
    }

    public final void setLongitude(double d) {
        this.longitude = d;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPhoneNumbers(List<String> list) {
        this.phoneNumbers = list;
    }

    public final void setSpecialDishes(List<String> list) {
        this.specialDishes = list;
    }

    public final void setStar(float f) {
        this.star = f;
    }

    public final void setTags(List<String> list) {
        this.tags = list;
    }

    public final void setThumbnails(List<String> list) {
        this.thumbnails = list;
    }
}
