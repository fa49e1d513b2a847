/*
 * Maps enum constants to switch case numbers by ordinal, with one array per enum sized to its
 * number of constants.
 */
package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;
import com.lorrara.oyster.order.preorder.Reservation;

@Metadata
public final class EnumSwitchMaps {
   /**
    * Confirming maps to 1 and Success to 2; every other reservation state keeps 0 and matches no
    * numbered case.
    */
   public static final int[] $SwitchMap$com$lorrara$oyster$order$preorder$Reservation$ReservationState = new int[Reservation.ReservationState.values().length];
   public static final int[] $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode;

   static {
      $SwitchMap$com$lorrara$oyster$order$preorder$Reservation$ReservationState[Reservation.ReservationState.Confirming.ordinal()] = 1;
      $SwitchMap$com$lorrara$oyster$order$preorder$Reservation$ReservationState[Reservation.ReservationState.Success.ordinal()] = 2;
      // CHANGE gets 1 and SELECT 2, while READ_ONLY stays 0.
      $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode = new int[PageMode.values().length];
      $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode[PageMode.CHANGE.ordinal()] = 1;
      $SwitchMap$com$lorrara$oyster$merchant$detail$PageMode[PageMode.SELECT.ordinal()] = 2;
   }
}
