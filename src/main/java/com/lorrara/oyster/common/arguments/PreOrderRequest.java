/*
 * Immutable event pairing a Merchant with a long pre-order id; both fields are final and set once
 * by the two-argument constructor.
 */
package com.lorrara.oyster.common.arguments;

import com.lorrara.oyster.base.BaseEvent;
import com.lorrara.oyster.merchant.Merchant;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreOrderRequest extends BaseEvent {

    private final Merchant merchant;

    private final long preOrderId;

    public PreOrderRequest(Merchant merchant, long preOrderId) {
        this.merchant = merchant;
        this.preOrderId = preOrderId;
    }

    // Default-argument constructor: bit 2 of mask means preOrderId was omitted and falls back to 0.
    public PreOrderRequest(Merchant merchant, long preOrderId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 turns any passed id into 0, while mask 0 keeps it; other mask bits and
        // the marker have no effect, and merchant is passed through in all cases.
        this(merchant, (mask & 2) != 0 ? 0L : preOrderId);
    }

    public final Merchant getMerchant() {
        return merchant;
    }

    public final long getPreOrderId() {
        return preOrderId;
    }
}
