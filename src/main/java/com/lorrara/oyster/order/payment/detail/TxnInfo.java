/*
 * Holds a single int transaction id, 0 until set, with a getter and setter.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class TxnInfo extends BaseEntity {
    private int txnId;

    public final int getTxnId() {
        return this.txnId;
    }

    public final void setTxnId(int txnId) {
        this.txnId = txnId;
    }
}
