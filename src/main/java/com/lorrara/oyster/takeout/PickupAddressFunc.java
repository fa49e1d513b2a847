/*
 * Takes the DeliveryAddress out of an AddressHolder and converts it to a DetailAddress via
 * TakeoutMapper.toAddressPairForRegular. The RegularAddress given at construction only supplies
 * the distance of the regular half, and this class discards that half.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.AddressHolder;
import com.lorrara.oyster.takeout.model.DeliveryAddress;

import rx.functions.Func1;

final class PickupAddressFunc<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;
   final RegularAddress regularAddress;

   PickupAddressFunc(TakeoutMapper mapper, RegularAddress regularAddress) {
      this.mapper = mapper;
      this.regularAddress = regularAddress;
   }

   @Override
   public final Object call(Object it) {
      DeliveryAddress address = ((AddressHolder) it).address;
      return TakeoutMapper.toAddressPairForRegular(address, this.regularAddress).getFirst();
   }
}
