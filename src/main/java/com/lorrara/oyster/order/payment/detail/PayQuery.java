/*
 * Holds a target URL and a query id, both starting as empty strings, with plain getters and
 * setters.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class PayQuery extends BaseEntity {
    private String targetUrl = "";
    private String queryId = "";

    public final String getQueryId() {
        return this.queryId;
    }

    public final String getTargetUrl() {
        return this.targetUrl;
    }

    /**
     * Stores the value as given, so passing null replaces the empty default with null.
     */
    public final void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
