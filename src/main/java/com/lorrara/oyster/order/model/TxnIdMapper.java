/*
 * Extracts the transaction id from a TxnInfo, throwing if the TxnInfo is null.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.TxnInfo;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class TxnIdMapper<T, R> implements Func1<T, R> {
    public static final TxnIdMapper INSTANCE = new TxnIdMapper();

    TxnIdMapper() {
    }

    @Override
    public final Object call(Object o) {
        TxnInfo txnInfo = (TxnInfo) o;
        Intrinsics.checkExpressionValueIsNotNull(txnInfo, "it");
        return txnInfo.getTxnId();
    }
}
