/*
 * View contract for the take-out screen, extending ErrorView. It receives the merchants together
 * with the date choices and the current selection, or the date list alone. It also opens a
 * merchant's menu with or without a chosen time, and shows a cross-day hint.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.treat.model.Treat;
import java.util.List;

public interface TakeOutMvpView extends ErrorView {

    void showMerchants(List<TakeOutMerchant> merchants,
                       List<DeliverySlot> timeSlots,
                       RegularAddress takeOutAddress,
                       DeliverySlot currentTimeSlot,
                       TimeSlot currentReceiveTime);

    void showDates(List<DeliverySlot> dates);

    void showMerchantMenu(Treat treat, TakeOutMerchant merchant, RegularAddress address);

    void showMerchantMenuWithTime(Treat treat, TakeOutMerchant merchant, RegularAddress address,
                                  DeliverySlot date, TimeSlot timeSlot, TakeOutDayType mDisplayType);

    void showAcrossDayHint();
}
