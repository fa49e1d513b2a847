/*
 * Unwraps a CorpListResponse into its corp list; getCorpList maps its response through the shared
 * INSTANCE.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.account.model.CorpListResponse;
import rx.functions.Func1;

@Metadata
final class CorpListMapper<T, R> implements Func1 {
    public static final CorpListMapper INSTANCE = new CorpListMapper();

    CorpListMapper() {
    }

    @Override
    public final Object call(Object obj) {
        CorpListResponse corpListResponse = (CorpListResponse) obj;
        // A null response fails this check before getCorpList is read.
        Intrinsics.checkExpressionValueIsNotNull(corpListResponse, "it");
        return corpListResponse.getCorpList();
    }
}
