/*
 * Per-channel merchant data: a shop id, empty until set, and a list of payable-period strings,
 * null until set. Merchant holds one instance for its dianping channel and one for its koubei
 * channel.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class ChannelInfo extends BaseEntity {
    private List<String> payablePeriods;
    private String shopId = "";

    public final List<String> getPayablePeriods() {
        return this.payablePeriods;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final void setPayablePeriods(List<String> list) {
        this.payablePeriods = list;
    }

    public final void setShopId(String str) {
        this.shopId = str;
    }
}
