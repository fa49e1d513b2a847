/*
 * Maps an AddressList response to RegularAddress entries. Each entry's distance is measured from
 * the current location held by the mapper's PositionRepository. Each DeliveryAddress goes through
 * TakeoutMapper.toAddressPair and only the regular half is kept.
 */
package com.lorrara.oyster.takeout;

import com.amap.api.maps.model.LatLng;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.takeout.model.AddressList;
import com.lorrara.oyster.takeout.model.DeliveryAddress;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class NearbyAddressMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;

   NearbyAddressMapper(TakeoutMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object call(Object it) {
      AddressList addressList = (AddressList) it;
      // The location is read once per call. When none is known gps is null, and every entry gets
      // the fallback distance value.
      GeoLocation current = this.mapper.positionRepo.getCurrentLocation();
      LatLng gps = current != null ? new LatLng(current.getLatitude(), current.getLongitude()) : null;
      List<DeliveryAddress> addresses = addressList.getAddresses();
      List<RegularAddress> regularAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));

      for (DeliveryAddress deliveryAddress : addresses) {
         Object address = TakeoutMapper.toAddressPair(deliveryAddress, gps).getSecond();
         // The regular half is null for a null or blank external id, so one such address makes the
         // whole call throw.
         if (address == null) {
            throw new NullPointerException();
         }

         regularAddresses.add((RegularAddress) address);
      }

      return regularAddresses;
   }
}
