/*
 * Declares the takeout flow's backend calls; each returns an rx Single that delivers one result or
 * an error when subscribed. The calls cover finding addresses by position, loading time slots,
 * delivery times, fees and invoice options, and creating, submitting, updating, summarizing and
 * cancelling orders. Results with several parts come back as a Kotlin Pair or Triple. Defaults
 * lets callers of the filtered address lookup leave arguments out.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.treat.model.Treat;
import java.util.List;
import rx.Single;

@kotlin.Metadata
public interface TakeoutService {
    @kotlin.Metadata
    public static final class Defaults {
        // Fills in the default value of every parameter whose bit is set in mask.
        public static Single listDishesByPositionFilter$default(TakeoutService service, Position position, GeoLocation geoLocation, int offset, int mask) {
            // Bit 2 replaces geoLocation with null and bit 4 replaces offset with 0. Other bits
            // change nothing, position passes through as given, and keyword is always null.
            // Example: mask 6 calls listDishesByPositionFilter(position, null, 0, null), while
            // mask 4 keeps geoLocation and sends offset 0.
            return service.listDishesByPositionFilter(position, (mask & 2) != 0 ? null : geoLocation, (mask & 4) != 0 ? 0 : offset, null);
        }
    }

    Single<Void> cancelOrder(TakeoutOrder takeoutOrder);

    Single<String> createOrder(Treat treat, RegularAddress regularAddress, TakeOutMerchant takeOutMerchant);

    Single<TakeOutMerchant> fetchAddress(String merchantId, String addressId);

    Single<String> fetchOrderNote(TakeoutOrder takeoutOrder);

    Single<kotlin.Triple<List<OrderChange>, TakeoutOrder, TakeOutMerchant>> fetchOrderSummary(TakeoutOrder takeoutOrder);

    Single<kotlin.Pair<List<DetailAddress>, TaxInfo>> fetchInvoiceOptions(RegularAddress regularAddress);

    Single<List<TakeOutMerchant>> fetchDeliveryTimes(RegularAddress regularAddress, DeliverySlot deliverySlot, TimeSlot timeSlot);

    Single<DetailAddress> fetchDeliveryFee(RegularAddress regularAddress, String detail, String receiverName, String receiverPhone);

    Single<TakeoutOrder> submitTakeoutOrder(Treat treat, TakeOutMerchant takeOutMerchant, List<Dish> dishes, DetailAddress detailAddress, int type, DeliverySlot deliverySlot, TimeSlot timeSlot, String note, String extraNote);

    Single<String> fetchTip(TakeOutMerchant takeOutMerchant, String id);

    Single<Void> updateOrder(Treat treat, TakeoutOrder takeoutOrder);

    Single<kotlin.Pair<TakeoutOrder, TakeOutMerchant>> fetchOrderWithAddress(Treat treat, long orderId);

    Single<List<RegularAddress>> listDishesByPosition(Position position);

    Single<List<RegularAddress>> listDishesByPositionFilter(Position position, GeoLocation geoLocation, int offset, String keyword);

    Single<List<DeliverySlot>> fetchTimeSlots(RegularAddress regularAddress);
}
