package com.lorrara.oyster.account;

import c.Metadata;
import c.d.b.Intrinsics;
import com.lorrara.oyster.account.model.CorpListResponse;
import rx.c.Func1;

@Metadata
final class CorpListMapper<T, R> implements Func1 {
    public static final CorpListMapper INSTANCE = new CorpListMapper();

    CorpListMapper() {
    }

    /**
     * Unwraps the response to its corp list, which is all getCorpList emits.
     */
    @Override
    public final Object a(Object obj) {
        CorpListResponse corpListResponse = (CorpListResponse) obj;
        Intrinsics.a(corpListResponse, "it");
        return corpListResponse.getCorpList();
    }
}
