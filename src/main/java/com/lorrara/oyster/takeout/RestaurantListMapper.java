package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.Restaurant;
import com.lorrara.oyster.takeout.model.RestaurantList;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class RestaurantListMapper<T, R> implements Func1<T, R> {
   final DeliverySlot deliverySlot;
   final TimeSlot timeSlot;
   final TakeoutMapper mapper;

   RestaurantListMapper(TakeoutMapper mapper, DeliverySlot deliverySlot, TimeSlot timeSlot) {
      this.mapper = mapper;
      this.deliverySlot = deliverySlot;
      this.timeSlot = timeSlot;
   }

   @Override
   public final Object call(Object it) {
      RestaurantList restaurantList = (RestaurantList) it;
      List<Restaurant> restaurants = restaurantList.restaurantList;
      List<TakeOutMerchant> merchants = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(restaurants, 10));
      for (Restaurant restaurant : restaurants) {
         merchants.add(TakeoutMapper.toRestaurant(restaurant));
      }

      // Filtering applies only when both a day and a time are given; otherwise every restaurant is
      // returned. Matching uses contains, so it follows TimeSlot's equals against each
      // restaurant's receive times.
      if (this.deliverySlot != null && this.timeSlot != null) {
         List<TakeOutMerchant> available = new ArrayList<>();
         for (TakeOutMerchant merchant : merchants) {
            if (merchant.getCanReceiveTime().contains(this.timeSlot)) {
               available.add(merchant);
            }
         }
         return available;
      }
      return merchants;
   }
}
