/*
 * Orders model TimeSlots ascending by their integer pickup time. The times are written as HMM or
 * HHMM numbers, so 930 sorts before 1200, which matches clock order.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.TimeSlot;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PickupTimeComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      TimeSlot first = (TimeSlot) a;
      Integer firstTime = Integer.valueOf(first.getPickupTime());
      TimeSlot second = (TimeSlot) b;
      return ComparisonsKt.compareValues(firstTime, Integer.valueOf(second.getPickupTime()));
   }
}
