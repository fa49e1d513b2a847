/*
 * Maps an AddressList response to DetailAddress values, one per DeliveryAddress and in order. Each
 * address goes through TakeoutMapper.toAddressPairForRegular with the RegularAddress given at
 * construction, and only the detail half of the pair is kept.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.AddressList;
import com.lorrara.oyster.takeout.model.DeliveryAddress;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class AddressListMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;
   final RegularAddress regularAddress;

   AddressListMapper(TakeoutMapper mapper, RegularAddress regularAddress) {
      this.mapper = mapper;
      this.regularAddress = regularAddress;
   }

   @Override
   public final Object call(Object it) {
      AddressList addressList = (AddressList) it;
      List<DeliveryAddress> addresses = addressList.getAddresses();
      List<DetailAddress> detailAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));

      for (DeliveryAddress address : addresses) {
         // The same regularAddress supplies the distance for every entry whose external id is
         // non-blank.
         detailAddresses.add(TakeoutMapper.toAddressPairForRegular(address, this.regularAddress).getFirst());
      }

      return detailAddresses;
   }
}
