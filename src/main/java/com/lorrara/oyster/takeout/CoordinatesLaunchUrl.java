/*
 * Reads the launchUrl field of a LaunchInfo as is, with no decoding. CoordinatesQuery maps its
 * request result through the shared INSTANCE.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.LaunchInfo;

import rx.functions.Func1;

final class CoordinatesLaunchUrl<T, R> implements Func1<T, R> {
   public static final CoordinatesLaunchUrl INSTANCE = new CoordinatesLaunchUrl();

   CoordinatesLaunchUrl() {
   }

   @Override
   public final Object call(Object it) {
      return ((LaunchInfo) it).launchUrl;
   }
}
