/*
 * Extracts the redirect URL from a PayRedirect, throwing if the PayRedirect itself is null.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.PayRedirect;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class RedirectUrlMapper<T, R> implements Func1<T, R> {
    public static final RedirectUrlMapper INSTANCE = new RedirectUrlMapper();

    RedirectUrlMapper() {
    }

    @Override
    public final Object call(Object o) {
        PayRedirect payRedirect = (PayRedirect) o;
        Intrinsics.checkExpressionValueIsNotNull(payRedirect, "it");
        return payRedirect.getRedirectUrl();
    }
}
