/*
 * Result of a card-binding request, holding a bind URL and a query id.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import kotlin.jvm.internal.Intrinsics;

public final class BindCardResult extends BaseEntity {
    /**
     * Both fields start as empty strings and the setters reject null, so the getters never return
     * null.
     */
    private String bindUrl = "";
    private String queryId = "";

    public final String getBindUrl() {
        return this.bindUrl;
    }

    public final void setBindUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.bindUrl = str;
    }

    public final String getQueryId() {
        return this.queryId;
    }

    public final void setQueryId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.queryId = str;
    }
}
