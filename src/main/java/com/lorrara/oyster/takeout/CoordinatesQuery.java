/*
 * Puts the device position on the AuthRequest given at construction as a "coordinates" parameter,
 * runs the request and maps its result to the launch URL through CoordinatesLaunchUrl.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.position.location.GeoLocation;

import rx.functions.Func1;

final class CoordinatesQuery<T, R> implements Func1 {
   final AuthRequest authRequest;

   CoordinatesQuery(AuthRequest authRequest) {
      this.authRequest = authRequest;
   }

   @Override
   public final Object call(Object it) {
      GeoLocation location = (GeoLocation) it;
      StringBuilder coordinates = new StringBuilder();
      // Sent as "latitude,longitude", for example "31.23,121.47", using the doubles' default string form.
      this.authRequest.addParam("coordinates", (Object) coordinates.append(location.getLatitude()).append(",").append(location.getLongitude()).toString());
      // Returns the mapped stream from executeOnMain, not a plain value, and reuses the same
      // request object on every call.
      return this.authRequest.executeOnMain().map((Func1) CoordinatesLaunchUrl.INSTANCE);
   }
}
