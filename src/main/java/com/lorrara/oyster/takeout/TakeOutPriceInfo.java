/*
 * Entity carrying an int price plus a phone and a service name; the strings start empty and their
 * setters reject null, while price starts at 0 and accepts any int.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.common.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class TakeOutPriceInfo extends BaseEntity {
    private int price;
    private String phone = "";
    private String serviceName = "";

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.phone = str;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final void setServiceName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.serviceName = str;
    }

    public final int getPrice() {
        return this.price;
    }

    public final void setPrice(int i) {
        this.price = i;
    }
}
