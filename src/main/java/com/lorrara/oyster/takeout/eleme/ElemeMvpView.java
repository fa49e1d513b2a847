/*
 * View contract the presenter drives during web ordering, adding tip, invoice-dialog, progress and
 * attendee-confirmation calls to ErrorView.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import com.lorrara.oyster.base.ErrorView;

@Metadata
public interface ElemeMvpView extends ErrorView {
    void showTip(String tip);

    void showInvoiceDialog(boolean invoiceRequired);

    void showProgress();

    void hideProgressMask();

    void stopProgress();

    void showConfirmAttendee();
}
