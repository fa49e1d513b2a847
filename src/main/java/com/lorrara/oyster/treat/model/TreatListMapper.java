/*
 * An Rx map step that unwraps a TreatList response into its list of treats. A null response is
 * rejected by throwing.
 */
package com.lorrara.oyster.treat.model;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

@Metadata
final class TreatListMapper implements Func1<TreatList, List<Treat>> {

    public static final TreatListMapper INSTANCE = new TreatListMapper();

    @Override
    public final List<Treat> call(TreatList treatList) {
        Intrinsics.checkExpressionValueIsNotNull(treatList, "it");
        return treatList.getTreatList();
    }

    TreatListMapper() {
    }
}
