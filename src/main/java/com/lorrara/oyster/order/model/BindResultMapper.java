/*
 * Converts a PayQuery into a new BindCardResult, copying its target URL into bindUrl and its query
 * id into queryId.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.PayQuery;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class BindResultMapper<T, R> implements Func1<T, R> {
    public static final BindResultMapper INSTANCE = new BindResultMapper();

    BindResultMapper() {
    }

    @Override
    public final Object call(Object o) {
        PayQuery payQuery = (PayQuery) o;
        BindCardResult bindCardResult = new BindCardResult();
        // Each of these Intrinsics checks throws if the query, its target URL or its query id is
        // null, before any copy happens.
        Intrinsics.checkExpressionValueIsNotNull(payQuery, "it");
        String targetUrl = payQuery.getTargetUrl();
        Intrinsics.checkExpressionValueIsNotNull(targetUrl, "it.targetUrl");
        bindCardResult.setBindUrl(targetUrl);
        String queryId = payQuery.getQueryId();
        Intrinsics.checkExpressionValueIsNotNull(queryId, "it.queryId");
        bindCardResult.setQueryId(queryId);
        return bindCardResult;
    }
}
