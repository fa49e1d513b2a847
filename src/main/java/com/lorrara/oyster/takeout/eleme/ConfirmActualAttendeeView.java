/*
 * Callbacks the presenter uses to drive the screen, besides those ErrorView adds: open the web,
 * payment or detail screens, show an updated order, and show or hide the invoice dialog.
 */
package com.lorrara.oyster.takeout.eleme;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

public interface ConfirmActualAttendeeView extends ErrorView {
    void showOrder(TakeoutOrder order);

    void openWeb(Treat treat, TakeOutMerchant merchant, RegularAddress address);

    void openPay(Treat treat, TakeoutOrder order);

    void showInvoiceDialog(boolean show);

    void openDetail(Treat treat, TakeoutOrder order);
}
