/*
 * Static take-out helpers with no instance state. calculateTotal and buildDishItems apply the same
 * pricing rules to a Dish list: the first returns a total and an item count, the second a
 * line-item list with box, delivery and over-limit lines. The remaining methods map a RegularOrder
 * to a TakeoutOrder and format delivery dates and times with today or tomorrow prefixes. They also
 * test whether a slot is still far enough ahead and show three AlertDialogs, two of which post an
 * EventBus event.
 */
package com.lorrara.oyster.takeout;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lorrara.oyster.common.util.TimeUtils;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.model.RegularOrder;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TakeOutHelper {
    public static final TakeOutHelper INSTANCE = new TakeOutHelper();
    /**
     * Shared static formatters that use the device's default locale; dateFormat shows month and
     * day only, while timeFormat adds hour and minute.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd日", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("M月d日 H:mm", Locale.getDefault());

    private TakeOutHelper() {
    }

    public static long subtract(long value, long amount) {
        return value - amount;
    }

    /**
     * Bit value 4 in mask replaces boxFee with 0, which switches calculateTotal to summing each
     * dish's box price; the price limits are fixed at 0, so nothing is deducted.
     */
    public static Pair calculateTotal$default(List list, int deliveryFee, int boxFee, int mask) {
        return calculateTotal(list, deliveryFee, (mask & 4) != 0 ? 0 : boxFee, 0L, 0L);
    }

    /**
     * Returns (total, dish count). Example: one dish at price 1200, count 2, box price 100, with
     * deliveryFee 500, boxFee 0 and both limits 0, gives a total of 2400 + 200 + 500 = 3100 and a
     * count of 2.
     */
    public static Pair<Integer, Integer> calculateTotal(List<Dish> list, int deliveryFee, int boxFee, long protectedPrice, long priceLimit) {
        Intrinsics.checkParameterIsNotNull(list, "dishes");
        // The long difference is narrowed to int before the sign test; with protectedPrice 1500
        // and priceLimit 1000, 500 is deducted.
        int overPrice = (int) (protectedPrice - priceLimit);
        // the amount above the limit is taken off the total
        int total = (overPrice > 0 ? -overPrice : 0) + deliveryFee + boxFee;
        Iterator<Dish> it = list.iterator();
        int count = 0;
        int dishTotal = 0;
        while (it.hasNext()) {
            Dish dish = it.next();
            int price = dish.getPrice() * dish.getCount();
            count += dish.getCount();
            // Per-dish box prices count only when boxFee is exactly 0; any other boxFee, already
            // added to total, replaces them.
            if (boxFee == 0) {
                price += dish.getBoxPrice() * dish.getCount();
            }
            dishTotal += price;
        }
        total += dishTotal;
        return new Pair<>(Integer.valueOf(total), Integer.valueOf(count));
    }

    /**
     * Maps status codes 0 to 7, in order, onto the order states; any other value, including
     * negatives, gives Create.
     */
    public static Order.OrderState toOrderState(int status) {
        switch (status) {
            case 0:
                return Order.OrderState.Prepare;
            case 1:
                return Order.OrderState.PaidAll;
            case 2:
                return Order.OrderState.Confirming;
            case 3:
                return Order.OrderState.Confirmed;
            case 4:
                return Order.OrderState.Delivering;
            case 5:
                return Order.OrderState.Delivered;
            case 6:
                return Order.OrderState.Finish;
            case 7:
                return Order.OrderState.Cancel;
            default:
                return Order.OrderState.Create;
        }
    }

    /**
     * Copies the id, restaurant id, restaurant name, regular address id and converted status; each
     * of the three strings must be non-null, or the Intrinsics check throws before the order is
     * returned.
     */
    public static TakeoutOrder toOrder(RegularOrder regularOrder) {
        Intrinsics.checkParameterIsNotNull(regularOrder, "json");
        TakeoutOrder takeoutOrder = new TakeoutOrder(regularOrder.id);
        String restaurantId = regularOrder.restaurantId;
        Intrinsics.checkExpressionValueIsNotNull(restaurantId, "json.restaurantId");
        takeoutOrder.setMerchantId(restaurantId);
        String regularAddressId = regularOrder.regularAddressId;
        Intrinsics.checkExpressionValueIsNotNull(regularAddressId, "json.regularAddressId");
        takeoutOrder.setRegularAddressId(regularAddressId);
        String restaurantName = regularOrder.restaurantName;
        Intrinsics.checkExpressionValueIsNotNull(restaurantName, "json.restaurantName");
        takeoutOrder.setMerchantName(restaurantName);
        takeoutOrder.setState(toOrderState(regularOrder.status));
        return takeoutOrder;
    }

    /**
     * timeFormat already includes month and day, so today and tomorrow get a prefix before the
     * full date-time, while other days get the date-time alone.
     */
    public static String formatReceiveTime(long time) {
        String text;
        if (TimeUtils.isToday(time)) {
            text = "今天 " + timeFormat.format(Long.valueOf(time));
        } else if (TimeUtils.isTomorrow(time)) {
            text = "明天 " + timeFormat.format(Long.valueOf(time));
        } else {
            String format = timeFormat.format(Long.valueOf(time));
            Intrinsics.checkExpressionValueIsNotNull(format, "timeFormat.format(time)");
            text = format;
        }
        return text;
    }

    public static String formatReceiveDate(DeliverySlot deliverySlot) {
        return formatReceiveDateTime(deliverySlot, null);
    }

    /**
     * The 尽快 slot returns its own label without formatting a date. Otherwise the result is the
     * date, a space and the time slot's text, prefixed for today or tomorrow.
     */
    public static String formatReceiveDateTime(DeliverySlot deliverySlot, TimeSlot timeSlot) {
        Intrinsics.checkParameterIsNotNull(deliverySlot, "receiveDate");
        if (deliverySlot == DeliverySlot.尽快) {
            return "尽快";
        }
        String text = dateFormat.format(Long.valueOf(deliverySlot.getDate())) + " ";
        String time;
        // A null slot, or one whose toString is null, adds nothing, leaving the trailing space
        // after the date.
        if (timeSlot == null || (time = timeSlot.toString()) == null) {
            time = "";
        }
        text = text + time;
        if (TimeUtils.isToday(deliverySlot.getDate())) {
            text = "今天 " + text;
        } else if (TimeUtils.isTomorrow(deliverySlot.getDate())) {
            text = "明天 " + text;
        }
        return text;
    }

    /**
     * True only when time lies more than offset milliseconds ahead of now; for time = now + 30 min
     * it is true with offset = 20 min and false with offset = 30 min.
     */
    public static boolean isAfterNow(long time, long offset) {
        return time - offset > System.currentTimeMillis();
    }

    /**
     * Builds display lines: one type-1 line per dish priced at price × count, then at most one box
     * line, a delivery line when deliveryFee > 0, and a type-2 negative line for any amount above
     * priceLimit. Example: two dishes, each with count 1 and box price 50, with boxFee 0 and
     * deliveryFee 300, give two dish lines, a box line of 100 and a delivery line of 300.
     */
    public static List<com.lorrara.oyster.takeout.pickdish.Dish> buildDishItems(List<Dish> list, int deliveryFee, int boxFee, long protectedPrice, long priceLimit) {
        Intrinsics.checkParameterIsNotNull(list, "dishes");
        List<com.lorrara.oyster.takeout.pickdish.Dish> arrayList = new ArrayList<>();
        Iterator<Dish> it = list.iterator();
        int boxTotal = 0;
        while (it.hasNext()) {
            Dish dish = it.next();
            Collection<com.lorrara.oyster.takeout.pickdish.Dish> collection = arrayList;
            com.lorrara.oyster.takeout.pickdish.Dish item = new com.lorrara.oyster.takeout.pickdish.Dish();
            item.type = 1;
            item.count = dish.getCount();
            item.setName(dish.getName());
            item.price = dish.getPrice() * dish.getCount();
            boxTotal += dish.getBoxPrice() * dish.getCount();
            dish.getCount();
            collection.add(item);
        }
        com.lorrara.oyster.takeout.pickdish.Dish item;
        // A positive flat boxFee wins over the summed per-dish box prices, so the list never holds
        // two box lines.
        if (boxFee > 0) {
            item = new com.lorrara.oyster.takeout.pickdish.Dish();
            item.setName("餐盒费");
            item.price = boxFee;
            arrayList.add(item);
        } else if (boxTotal > 0) {
            item = new com.lorrara.oyster.takeout.pickdish.Dish();
            item.setName("餐盒费");
            item.price = boxTotal;
            arrayList.add(item);
        }
        if (deliveryFee > 0) {
            item = new com.lorrara.oyster.takeout.pickdish.Dish();
            item.price = deliveryFee;
            item.setName("配送费");
            arrayList.add(item);
        }
        // Same deduction as in calculateTotal, listed as a type-2 line that carries the negated
        // amount.
        long overPrice = protectedPrice - priceLimit;
        if (overPrice > 0L) {
            item = new com.lorrara.oyster.takeout.pickdish.Dish();
            item.type = 2;
            item.setName("超额保价");
            item.price = -(int) overPrice;
            arrayList.add(item);
        }
        return arrayList;
    }

    /**
     * Explains that the selected slot can no longer be met and names the earliest one. If
     * nextDeliverySlot is null, the next time slot is shown on the selected date; the confirm
     * button has no listener and only closes the dialog.
     */
    public static void showDelayDialog(Context context, DeliverySlot deliverySlot, TimeSlot timeSlot, TimeSlot nextTimeSlot, DeliverySlot nextDeliverySlot) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(deliverySlot, "selectedDate");
        Intrinsics.checkParameterIsNotNull(timeSlot, "selectedTime");
        Intrinsics.checkParameterIsNotNull(nextTimeSlot, "nextTime");
        new AlertDialog.Builder(context).setTitle((CharSequence) "送达时间将延后").setMessage((CharSequence) ("为保证服务质量，我们需要提前一段时间下单，当前时间已无法保证该商户在 " + formatReceiveDateTime(deliverySlot, timeSlot) + " 送达。\n\n您可以选择继续下单，最早可以预约 " + (nextDeliverySlot == null ? formatReceiveDateTime(deliverySlot, nextTimeSlot) : formatReceiveDateTime(nextDeliverySlot, nextTimeSlot)) + " 送达。")).setPositiveButton((CharSequence) "确定", null).show();
    }

    /**
     * Not cancelable, so the button is the only exit. It always posts TakeOutDetailFragment before
     * calling the optional listener.
     */
    public static void showCrossDayDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        new AlertDialog.Builder(context).setTitle((CharSequence) "跨天预订已不适用").setMessage((CharSequence) "请返回今日外卖商户列表选择餐厅").setCancelable(false).setPositiveButton((CharSequence) "返回今日外卖", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(new TakeOutDetailFragment());
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        }).show();
    }

    /**
     * Not cancelable. The button always posts TakeoutComponent before calling the optional
     * listener.
     */
    public static void showMerchantClosedDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        new AlertDialog.Builder(context).setTitle((CharSequence) "商户已无法接单").setMessage((CharSequence) "为保证服务质量，您需要提前一段时间下单。当前时间已无法保证该商户在今日送达。").setCancelable(false).setPositiveButton((CharSequence) "返回餐厅列表", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(new TakeoutComponent());
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        }).show();
    }

    /**
     * Adds the time slot's time to the delivery slot's date and applies isAfterNow with the same
     * offset.
     */
    public static boolean isInFuture(DeliverySlot deliverySlot, TimeSlot timeSlot, long offset) {
        Intrinsics.checkParameterIsNotNull(deliverySlot, "date");
        Intrinsics.checkParameterIsNotNull(timeSlot, "time");
        return isAfterNow(deliverySlot.getDate() + timeSlot.getTime(), offset);
    }

    /**
     * As with calculateTotal's variant, bit 4 in mask zeroes boxFee and both price limits are 0,
     * so no over-limit line is added.
     */
    public static List buildDishItems$default(List list, int deliveryFee, int boxFee, int mask) {
        return buildDishItems(list, deliveryFee, (mask & 4) != 0 ? 0 : boxFee, 0L, 0L);
    }
}
