/*
 * Combines an OrderModification response with the TakeoutOrder given at construction. The result
 * is a Triple of change entries, that same order updated in place, and the restaurant built from
 * the original content. Prices, delivery and dishes are written onto the order through
 * TakeoutMapper's helpers, so every call mutates the shared order object.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.DishItem;
import com.lorrara.oyster.takeout.model.OrderContent;
import com.lorrara.oyster.takeout.model.OrderDiff;
import com.lorrara.oyster.takeout.model.OrderModification;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class OrderDetailMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;
   final TakeoutOrder takeoutOrder;

   OrderDetailMapper(TakeoutMapper mapper, TakeoutOrder takeoutOrder) {
      this.mapper = mapper;
      this.takeoutOrder = takeoutOrder;
   }

   @Override
   public final Object call(Object it) {
      OrderModification modification = (OrderModification) it;
      List<OrderDiff> diffs = modification.diffs;
      List<OrderChange> changes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(diffs, 10));
      for (OrderDiff diff : diffs) {
         OrderChange change = new OrderChange();
         change.setContent(diff.content);
         // createdAt arrives in seconds and is stored in milliseconds, for example 1500 becomes
         // 1500000.
         change.setCreateAt(diff.createdAt * 1000L);
         changes.add(change);
      }

      OrderContent content = modification.originalOrder;
      TakeOutMerchant restaurant = TakeoutMapper.toRestaurantFromContent(content);
      TakeoutMapper.applyPrices(this.takeoutOrder, content, modification.staffSurplusPriceCent, modification.discountCent);
      // The delivery is replaced whole, so any courier phone already on the order's delivery is
      // not carried over.
      this.takeoutOrder.setDelivery(TakeoutMapper.toDelivery(content));
      List<DishItem> dishes = content.dishes;
      // Null dishes leave the order's existing dish list in place.
      if (dishes != null) {
         List<Dish> dishList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishes, 10));
         for (DishItem item : dishes) {
            dishList.add(TakeoutMapper.toDish(item));
         }
         this.takeoutOrder.setDishes(dishList);
      }

      return new Triple<>(changes, this.takeoutOrder, restaurant);
   }
}
