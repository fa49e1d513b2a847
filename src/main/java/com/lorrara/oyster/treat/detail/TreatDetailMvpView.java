/*
 * Lists the display callbacks a treat detail view must provide on top of ApproverView: history and
 * selection for a treat, a bill editor or bill detail for a treat with its merchant, and a
 * two-string message.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.treat.approver.ApproverView;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.Metadata;

@Metadata
public interface TreatDetailMvpView extends ApproverView {
    void showHistory(Treat item);

    void showSelected(Treat item);

    void showBillEditor(Treat treat, Merchant merchant);

    void showBillDetail(Treat treat, Merchant merchant);

    void showMessage(String string, String string2);
}
