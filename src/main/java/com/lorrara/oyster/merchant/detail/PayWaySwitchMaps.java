package com.lorrara.oyster.merchant.detail;

import com.lorrara.oyster.order.model.PayWay;
import kotlin.Metadata;

// 枚举 ordinal 到 switch 分支序号的映射
@Metadata
public final class PayWaySwitchMaps
{
    /**
     * Indexed by ordinal: LorraRa, DianPing, ALiPay and Cash get 1 to 4. Any other constant keeps
     * 0, which matches no case. Sizing from values() keeps new constants in range.
     */
    public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PayWay = new int[PayWay.values().length];
    public static final int[] $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode;

    static
    {
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.LorraRa.ordinal()] = 1;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.DianPing.ordinal()] = 2;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.ALiPay.ordinal()] = 3;
        $SwitchMap$com$lorrara$oyster$order$model$PayWay[PayWay.Cash.ordinal()] = 4;
        // Only SELECT is mapped, to 1. Every other PageMode reads 0.
        $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode = new int[PageMode.values().length];
        $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode[PageMode.SELECT.ordinal()] = 1;
    }
}
