/*
 * Holds one merchant's display data, location, rating and accepted payment channels. Identity
 * rests only on the immutable id: equals and hashCode ignore every other field, so two instances
 * with the same id compare equal. The thumbnail, phone number and tag lists are final and exposed
 * live, so callers fill them by appending. types and famousDishes can instead be replaced through
 * setters. hasAliType and hasDianpingType scan types for one PayWay value.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.order.model.PayWay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public class Merchant extends BaseEntity {
    /**
     * Checked non-null in the constructor; the sole input to equals and hashCode.
     */
    private final String id;
    private String name;
    private String address;
    private String coverImage;
    private final List<String> thumbnails;
    private int averageSpendingInCent;
    private String description;
    private final List<String> phoneNumbers;
    private final List<String> tags;
    private BusinessArea businessArea;
    private double latitude;
    private double longitude;
    /**
     * Stays 0 unless a caller sets it.
     */
    private float distance;
    private boolean canBePreOrder;
    private List<String> famousDishes;
    private String businessHours;
    /**
     * Set to 5.0 in the constructor, so a merchant never given a star value reads as 5.0 rather
     * than 0.
     */
    private float star;
    private boolean online;

    private static final long serialVersionUID = -2825802534053323289L;
    public static final Companion Companion = new Companion((byte)0);
    public static final String FAKE_ID = "-1";

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }

    public final boolean getOnline() {
        return online;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    public final boolean getCanBePreOrder() {
        return canBePreOrder;
    }

    public final void setCanBePreOrder(boolean canBePreOrder) {
        this.canBePreOrder = canBePreOrder;
    }

    /**
     * Returns the live list, so appending to it changes this merchant's channels directly.
     */
    public final List<PayWayInfo> getTypes() {
        return types;
    }

    /**
     * Swaps in a new list object; a list obtained earlier from getTypes no longer belongs to this
     * merchant.
     */
    public final void setTypes(List<PayWayInfo> types) {
        Intrinsics.checkParameterIsNotNull(types, "<set-?>");
        this.types = types;
    }

    public final float getStar() {
        return star;
    }

    public final void setStar(float star) {
        this.star = star;
    }

    public final String getCoverImage() {
        return coverImage;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final float getDistance() {
        return distance;
    }

    public final void setDistance(float distance) {
        this.distance = distance;
    }

    public final int getAverageSpendingInCent() {
        return averageSpendingInCent;
    }

    public final void setAverageSpendingInCent(int averageSpendingInCent) {
        this.averageSpendingInCent = averageSpendingInCent;
    }

    /**
     * This final list has no setter, so its contents change only by mutating it; thumbnails and
     * tags work the same way.
     */
    public final List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    /**
     * Field initializers run before the constructor body, so every instance starts with its own
     * empty ArrayList here.
     */
    private List<PayWayInfo> types = new ArrayList<>();

    // Holder for the annotations of the businessHours property.
    public static void businessHours$annotations() {
    }

    public final List<String> getThumbnails() {
        return thumbnails;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final BusinessArea getBusinessArea() {
        return businessArea;
    }

    public final void setBusinessArea(BusinessArea businessArea) {
        this.businessArea = businessArea;
    }

    public final List<String> getFamousDishes() {
        return this.famousDishes;
    }

    public final void setFamousDishes(List<String> famousDishes) {
        Intrinsics.checkParameterIsNotNull(famousDishes, "<set-?>");
        this.famousDishes = famousDishes;
    }

    public final String getBusinessHours() {
        return this.businessHours;
    }

    public final void setBusinessHours(String businessHours) {
        Intrinsics.checkParameterIsNotNull(businessHours, "<set-?>");
        this.businessHours = businessHours;
    }

    /**
     * Returns true at the first entry whose PayWay is ALiPay. An empty list returns false at once;
     * otherwise the result is false after every entry has been checked.
     */
    public final boolean hasAliType() {
        Iterable<PayWayInfo> iterable = this.types;
        boolean found = false;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((PayWayInfo) next).getPayWay() == PayWay.ALiPay) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        return found;
    }

    /**
     * Same scan as hasAliType, matching PayWay.DianPing instead.
     */
    public final boolean hasDianpingType() {
        Iterable<PayWayInfo> iterable = this.types;
        boolean found = false;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((PayWayInfo) next).getPayWay() == PayWay.DianPing) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        return found;
    }

    /**
     * Gives the string fields an empty value and each list a fresh or empty list, so their getters
     * never return null. coverImage and businessArea stay null.
     */
    public Merchant(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.name = "";
        this.address = "";
        this.thumbnails = new ArrayList();
        this.description = "";
        this.phoneNumbers = new ArrayList();
        this.tags = new ArrayList();
        // This is Kotlin's shared read-only empty list. Appending to it through getFamousDishes
        // throws, so replace it with setFamousDishes instead.
        this.famousDishes = (List) EmptyList.INSTANCE;
        this.businessHours = "";
        this.star = 5.0f;
        // A new merchant counts as online until a caller sets otherwise.
        this.online = true;
    }

    /**
     * Compares ids only. For example, Merchant("7") equals another Merchant("7") even if their
     * names and channels differ; subclass instances also pass the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Merchant)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.id, (Object) ((Merchant) obj).id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal merchants always produce equal hash
        // codes.
        return this.id.hashCode();
    }
}
