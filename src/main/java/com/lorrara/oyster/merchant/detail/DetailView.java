/*
 * Screen operations the detail presenter calls to show the merchant, its address, phone numbers,
 * booking state and Alipay binding results; getActivity supplies the activity needed for Alipay
 * authorization, and error display comes from ErrorView.
 */
package com.lorrara.oyster.merchant.detail;

import android.app.Activity;
import kotlin.Metadata;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.preorder.Reservation;
import com.lorrara.oyster.treat.model.Treat;

import java.util.List;

@Metadata
public interface DetailView extends ErrorView {
    void showMerchant(Merchant merchant);
    void showMerchantSummary(Merchant merchant);
    void showMerchantAddress(Merchant merchant);
    void showMerchantInPageMode(Merchant merchant, PageMode mode);
    void showMerchantWithBooking(Merchant merchant, Treat booking);
    void showBookingMerchant(Treat booking, Merchant merchant);
    void showAlipayBindPrompt();
    void showPosition(Reservation reservation);
    void showPhoneNumbers(List<String> numbers);
    void showAlipayBound();
    Activity getActivity();
}
