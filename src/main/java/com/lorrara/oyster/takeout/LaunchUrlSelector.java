/*
 * Returns a LaunchInfo's launchUrl unchanged, with no URL decoding. The class keeps no state, so
 * one INSTANCE serves every caller.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.LaunchInfo;

import rx.functions.Func1;

final class LaunchUrlSelector<T, R> implements Func1<T, R> {
   public static final LaunchUrlSelector INSTANCE = new LaunchUrlSelector();

   LaunchUrlSelector() {
   }

   @Override
   public final Object call(Object it) {
      return ((LaunchInfo) it).launchUrl;
   }
}
