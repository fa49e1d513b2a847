package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.treat.model.Treat;
import java.util.List;
import rx.j;

@c.b_2
public interface TakeoutService {
    @c.b_2
    public static final class Defaults {
        // Fills in the default value of every parameter whose bit is set in mask.
        public static j listDishesByPositionFilter$default(TakeoutService service, Position position, GeoLocation geoLocation, int offset, int mask) {
            // Bit 2 replaces geoLocation with null and bit 4 replaces offset with 0; position is
            // always passed and keyword is always null whatever the mask. Example: mask 6 calls
            // listDishesByPositionFilter(position, null, 0, null).
            return service.listDishesByPositionFilter(position, (mask & 2) != 0 ? null : geoLocation, (mask & 4) != 0 ? 0 : offset, null);
        }
    }

    j<Void> cancelOrder(TakeoutOrder takeoutOrder);

    j<String> createOrder(Treat treat, RegularAddress regularAddress, TakeOutMerchant takeOutMerchant);

    j<TakeOutMerchant> fetchAddress(String merchantId, String addressId);

    j<String> fetchOrderNote(TakeoutOrder takeoutOrder);

    j<c.e_2<List<OrderChange>, TakeoutOrder, TakeOutMerchant>> fetchOrderSummary(TakeoutOrder takeoutOrder);

    j<c.d_2<List<DetailAddress>, TaxInfo>> fetchInvoiceOptions(RegularAddress regularAddress);

    j<List<TakeOutMerchant>> fetchDeliveryTimes(RegularAddress regularAddress, DeliverySlot deliverySlot, TimeSlot timeSlot);

    j<DetailAddress> fetchDeliveryFee(RegularAddress regularAddress, String detail, String receiverName, String receiverPhone);

    j<TakeoutOrder> submitTakeoutOrder(Treat treat, TakeOutMerchant takeOutMerchant, List<Dish> dishes, DetailAddress detailAddress, int type, DeliverySlot deliverySlot, TimeSlot timeSlot, String note, String extraNote);

    j<String> fetchTip(TakeOutMerchant takeOutMerchant, String id);

    j<Void> updateOrder(Treat treat, TakeoutOrder takeoutOrder);

    j<c.d_2<TakeoutOrder, TakeOutMerchant>> fetchOrderWithAddress(Treat treat, long orderId);

    j<List<RegularAddress>> listDishesByPosition(Position position);

    /**
     * Defaults.listDishesByPositionFilter$default reaches this method with keyword set to null, so
     * implementations have to accept a null keyword.
     */
    j<List<RegularAddress>> listDishesByPositionFilter(Position position, GeoLocation geoLocation, int offset, String keyword);

    j<List<DeliverySlot>> fetchTimeSlots(RegularAddress regularAddress);
}
