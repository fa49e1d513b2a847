package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.LaunchInfo;

import java.net.URLDecoder;

import rx.functions.Func1;

final class LaunchUrlDecoder<T, R> implements Func1<T, R> {
   public static final LaunchUrlDecoder INSTANCE = new LaunchUrlDecoder();

   LaunchUrlDecoder() {
   }

   @Override
   public final Object call(Object it) {
      // URLDecoder.decode declares a checked exception that Func1.call cannot, hence the rethrow.
      try {
         LaunchInfo info = (LaunchInfo) it;
         // Percent escapes are decoded as UTF-8 and "+" becomes a space, for example "a%2Fb+c" becomes
         // "a/b c".
         return URLDecoder.decode(info.launchUrl, "UTF-8");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
