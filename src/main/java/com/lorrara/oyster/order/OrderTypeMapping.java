/*
 * The two tables assign switch case numbers 1 to 4 to the PayWay ordinals of DianPing, ALiPay,
 * LorraRa and Cash, in two different orders. Any PayWay ordinal not set stays 0.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.order.model.PayWay;

// Ordinal lookup tables for switches over PayWay.
public final class OrderTypeMapping {
    public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PayWay = new int[PayWay.values().length];
    /**
     * Assigned in the static block below; it swaps cases 1 and 2 relative to the first table.
     */
    public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PayWay$;

    static {
        // For example, DianPing gets case 1 in this table and case 2 in the second, while LorraRa
        // is 3 and Cash is 4 in both.
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.DianPing.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.ALiPay.ordinal()] = 2;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.LorraRa.ordinal()] = 3;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.Cash.ordinal()] = 4;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay$ = new int[PayWay.values().length];
        $SwitchMap$com$lorrara$oyster$order$model$PayWay$[PayWay.ALiPay.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay$[PayWay.DianPing.ordinal()] = 2;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay$[PayWay.LorraRa.ordinal()] = 3;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay$[PayWay.Cash.ordinal()] = 4;
    }
}
