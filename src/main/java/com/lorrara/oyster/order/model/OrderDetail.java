/*
 * A single line item of an order: a title that defaults to an empty string and can't be set to
 * null, and a long price that starts at 0.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;

/**
 * OrderDetail : 订单详情
 */
@kotlin.Metadata
public final class OrderDetail extends BaseEntity {
    private String title = "";
    private long price;

    public final String getTitle() {
        return this.title;
    }

    public final long getPrice() {
        return this.price;
    }

    public final void setTitle(String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setPrice(long price) {
        this.price = price;
    }
}
