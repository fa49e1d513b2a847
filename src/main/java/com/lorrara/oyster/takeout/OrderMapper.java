/*
 * Unwraps the Order from an OrderWrapper and builds a TakeoutOrder through TakeoutMapper.toOrder,
 * which turns the response's second-based timestamps into milliseconds.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.Order;
import com.lorrara.oyster.takeout.model.OrderWrapper;

import rx.functions.Func1;

final class OrderMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;

   OrderMapper(TakeoutMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object call(Object it) {
      OrderWrapper wrapper = (OrderWrapper) it;
      Order order = wrapper.getOrder();
      return TakeoutMapper.toOrder(order);
   }
}
