/*
 * Converts a pickup time string into milliseconds since midnight, callable statically or as a
 * Kotlin function object through INSTANCE.
 */
package com.lorrara.oyster.takeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PickupTimeParser extends Lambda implements Function1 {
   public static final PickupTimeParser INSTANCE = new PickupTimeParser();

   PickupTimeParser() {
      super(1);
   }

   // Turns "HMM" or "HHMM" into milliseconds since midnight, -1 for any other length.
   public static long invoke(String time) {
      long result = -1L;
      if (time.length() == 3) {
         // Each digit is its character minus '0'. For "930", 9 hours (32400000) plus 30 minutes
         // (1800000) gives 34200000.
         long hours = (time.charAt(0) - 48) * 3600000L;
         int minutes = (time.charAt(1) - 48) * 10 + (time.charAt(2) - 48);
         result = hours + minutes * 60000L;
      } else if (time.length() == 4) {
         // For "1245", 12 hours (43200000) plus 45 minutes (2700000) gives 45900000.
         long hours = ((time.charAt(0) - 48) * 10 + (time.charAt(1) - 48)) * 3600000L;
         int minutes = (time.charAt(2) - 48) * 10 + (time.charAt(3) - 48);
         result = hours + minutes * 60000L;
      }

      return result;
   }

   @Override
   public final Object invoke(Object time) {
      return invoke((String) time);
   }
}
