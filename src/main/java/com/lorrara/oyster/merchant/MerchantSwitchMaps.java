/*
 * Builds lookup arrays at class load that turn an enum constant's ordinal into a fixed case
 * number. These cover PayWay, MerchantAdapter.DistanceWith and MerchantAdapter.ShowType. Because
 * the arrays are filled from the current ordinals, the case numbers stay the same even if an
 * enum's constants are reordered.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.order.model.PayWay;

import kotlin.Metadata;

// Ordinal lookup tables for switches over PayWay and MerchantAdapter's enums.
@Metadata
public final class MerchantSwitchMaps {
    /**
     * Sized to PayWay's constant count. Any constant not assigned below keeps 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PayWay = new int[PayWay.values().length];
    public static final int[] $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LocationType;
    public static final int[] $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode;

    static {
        // Maps DianPing to 1, LorraRa to 2, ALiPay to 3 and Cash to 4. These numbers are case
        // labels, not ordinals.
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.DianPing.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.LorraRa.ordinal()] = 2;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.ALiPay.ordinal()] = 3;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.Cash.ordinal()] = 4;
        // Despite its LocationType name, this table is indexed by DistanceWith ordinals: Location
        // gives 1 and Target gives 2.
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LocationType = new int[MerchantAdapter.DistanceWith.values().length];
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LocationType[MerchantAdapter.DistanceWith.Location.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LocationType[MerchantAdapter.DistanceWith.Target.ordinal()] = 2;
        // Despite its LabelMode name, this table is indexed by ShowType ordinals, running from
        // BOTH as 1 to NONE as 4.
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode = new int[MerchantAdapter.ShowType.values().length];
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode[MerchantAdapter.ShowType.BOTH.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode[MerchantAdapter.ShowType.REGION.ordinal()] = 2;
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode[MerchantAdapter.ShowType.DISTANCE.ordinal()] = 3;
        $SwitchMap$com$lorrara$oyster$merchant$MerchantAdapter$LabelMode[MerchantAdapter.ShowType.NONE.ordinal()] = 4;
    }
}
