/*
 * Tests whether two strings both pass isNumeric, gating the ordering comparisons in
 * ConditionEvaluator.
 */
package com.lorrara.oyster.treat.launch;

import com.lorrara.oyster.OysterExtensionsKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata
final class NumericPairCheck extends Lambda implements Function2 {
    public static final NumericPairCheck instance = new NumericPairCheck();

    NumericPairCheck() {
        super(2);
    }

    public static boolean bothNumeric(String v1, String v2) {
        Intrinsics.checkParameterIsNotNull(v1, "v1");
        Intrinsics.checkParameterIsNotNull(v2, "v2");
        // Short-circuits, so v2 is not examined once v1 fails.
        boolean bothNumeric = OysterExtensionsKt.isNumeric(v1) && OysterExtensionsKt.isNumeric(v2);
        return bothNumeric;
    }

    /**
     * Exposes the same check as a two-argument function; both arguments are cast to String and the
     * boolean comes back boxed.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return bothNumeric((String) p1, (String) p2);
    }
}
