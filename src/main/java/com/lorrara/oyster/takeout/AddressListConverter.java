/*
 * Turns a LocationList response into RegularAddress entries, one per LocationInfo and in the same
 * order, as an RxJava map step. The GeoLocation given at construction is the reference point for
 * each entry's distance, and when it is null no distance is set.
 */
package com.lorrara.oyster.takeout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.takeout.model.LocationInfo;
import com.lorrara.oyster.takeout.model.LocationList;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class AddressListConverter<T, R> implements Func1<T, R> {
   final GeoLocation location;

   AddressListConverter(GeoLocation location) {
      this.location = location;
   }

   @Override
   public final Object call(Object it) {
      LocationList locationList = (LocationList) it;
      List<RegularAddress> regularAddressList = new ArrayList<>();
      LatLng gps;
      // The reference LatLng is built once per call, not once per address.
      if (this.location != null) {
         gps = new LatLng(this.location.getLatitude(), this.location.getLongitude());
      } else {
         gps = null;
      }

      List<LocationInfo> addresses = locationList.getAddresses();

      for (LocationInfo info : addresses) {
         RegularAddress address = new RegularAddress(info.getExternalId());
         address.setName(info.getName());
         address.setAddress(info.getAddress());
         address.setLatitude(info.latitude);
         address.setLongitude(info.longitude);
         // Distance is the straight-line distance from the reference point to the entry's own
         // coordinates. Without a reference point setDistance is skipped, so the entry keeps
         // RegularAddress's own default.
         if (gps != null) {
            address.setDistance(AMapUtils.calculateLineDistance(gps, new LatLng(info.latitude, info.longitude)));
         }

         regularAddressList.add(address);
      }

      return regularAddressList;
   }
}
