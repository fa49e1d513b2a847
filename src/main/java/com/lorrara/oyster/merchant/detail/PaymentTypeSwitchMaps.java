package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;
import com.lorrara.oyster.order.model.PayWay;

/**
 * Gives each listed PayWay a case number by its ordinal; other constants keep 0 and match no
 * numbered case.
 */
@Metadata
public final class PaymentTypeSwitchMaps {
   public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PaymentType = new int[PayWay.values().length];

   static {
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PayWay.LorraRa.ordinal()] = 1;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PayWay.ALiPay.ordinal()] = 2;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PayWay.DianPing.ordinal()] = 3;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PayWay.Cash.ordinal()] = 4;
   }
}
