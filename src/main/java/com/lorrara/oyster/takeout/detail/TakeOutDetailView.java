/*
 * Display callbacks the detail presenter drives: the order with its merchant, the treat view for a
 * partly paid order, and the fetched order note.
 */
package com.lorrara.oyster.takeout.detail;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

public interface TakeOutDetailView extends ErrorView {
    void showOrderAndMerchant(TakeoutOrder takeoutOrder, TakeOutMerchant takeOutMerchant);

    void showTreatOrder(Treat treat, TakeoutOrder takeoutOrder);

    void showOrderNote(String note);
}
