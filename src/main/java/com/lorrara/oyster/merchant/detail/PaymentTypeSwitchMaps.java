package com.lorrara.oyster.merchant.detail;

import c.Metadata;
import com.lorrara.oyster.order.model.PaymentType;

/**
 * Gives each listed PaymentType a case number by its ordinal; other constants keep 0 and match no
 * numbered case.
 */
@Metadata
public final class PaymentTypeSwitchMaps {
   public static final int[] $SwitchMap$com$lorrara$oyster$order$model$PaymentType = new int[PaymentType.values().length];

   static {
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PaymentType.LorraRa.ordinal()] = 1;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PaymentType.ALiPay.ordinal()] = 2;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PaymentType.DianPing.ordinal()] = 3;
      $SwitchMap$com$lorrara$oyster$order$model$PaymentType[PaymentType.Cash.ordinal()] = 4;
   }
}
