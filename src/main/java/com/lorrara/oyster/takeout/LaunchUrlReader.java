/*
 * Pulls the raw, undecoded launchUrl out of a LaunchInfo, as a stateless map function shared
 * through INSTANCE.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.LaunchInfo;

import rx.functions.Func1;

final class LaunchUrlReader<T, R> implements Func1<T, R> {
   public static final LaunchUrlReader INSTANCE = new LaunchUrlReader();

   LaunchUrlReader() {
   }

   @Override
   public final Object call(Object it) {
      return ((LaunchInfo) it).launchUrl;
   }
}
