/*
 * Converts a DateListWrapper response into DeliverySlot entries, one per DateSlot. Each date
 * string becomes epoch milliseconds through TakeoutMapper's shared "yyyy-MM-dd" format. Its time
 * slots are sorted by PickupTimeComparator, then appendPickupTimes turns them into
 * millisecond-of-day TimeSlots.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.model.DateListWrapper;
import com.lorrara.oyster.takeout.model.DateSlot;
import com.lorrara.oyster.takeout.model.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class DateListMapper<T, R> implements Func1<T, R> {
   final TakeoutMapper mapper;

   DateListMapper(TakeoutMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final Object call(Object it) {
      try {
         DateListWrapper wrapper = (DateListWrapper) it;
         List<DateSlot> dateList = wrapper.getDateList();
         List<DeliverySlot> deliverySlots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dateList, 10));

         for (DateSlot dateSlot : dateList) {
            DeliverySlot deliverySlot = new DeliverySlot();
            SimpleDateFormat format = TakeoutMapper.getDateFormat();
            // The format parses in the default time zone, so the result is local midnight of that
            // day. An unparseable date throws ParseException and ends the whole call.
            Date date = format.parse(dateSlot.getDate());
            deliverySlot.setDate(date.getTime());
            List<TimeSlot> timeList = dateSlot.getTimeList();
            // Sorting first keeps each slot's time list ascending. Pickup times with neither 3 nor
            // 4 digits are dropped.
            TakeoutMapper.appendPickupTimes(CollectionsKt.sortedWith(timeList, new PickupTimeComparator<TimeSlot>()), deliverySlot.getTimeList());
            deliverySlots.add(deliverySlot);
         }

         return deliverySlots;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      // At the call site E is inferred as RuntimeException, so the original exception escapes
      // unwrapped. The method never returns, and the caller's throw only satisfies flow analysis.
      throw (E) thrown;
   }
}
