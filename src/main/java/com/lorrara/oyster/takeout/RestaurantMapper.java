/*
 * Unwraps the RestaurantDetail from a RestaurantWrapper and converts it through
 * TakeoutMapper.toRestaurantWithSections. The resulting TakeOutMerchant carries its menu sections
 * as TakeOutCart entries with dishes.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.RestaurantDetail;
import com.lorrara.oyster.takeout.model.RestaurantWrapper;

import rx.functions.Func1;

final class RestaurantMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;

   RestaurantMapper(TakeoutMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object call(Object it) {
      RestaurantDetail restaurant = ((RestaurantWrapper) it).restaurant;
      return TakeoutMapper.toRestaurantWithSections(restaurant);
   }
}
