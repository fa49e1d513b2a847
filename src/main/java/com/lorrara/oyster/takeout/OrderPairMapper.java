/*
 * Unwraps an OrderWrapper and hands both the Order and its own content to
 * TakeoutMapper.toOrderPair. The result is a Pair of the TakeoutOrder and its restaurant, tagged
 * with a pay way chosen from the order's vendor.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.Order;
import com.lorrara.oyster.takeout.model.OrderContent;
import com.lorrara.oyster.takeout.model.OrderWrapper;

import rx.functions.Func1;

final class OrderPairMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;

   OrderPairMapper(TakeoutMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object call(Object it) {
      OrderWrapper wrapper = (OrderWrapper) it;
      Order order = wrapper.getOrder();
      OrderContent content = wrapper.getOrder().getContent();
      return TakeoutMapper.toOrderPair(order, content);
   }
}
