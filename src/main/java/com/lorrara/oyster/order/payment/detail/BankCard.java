/*
 * Public-field record of one saved bank card; strings default to empty and cardId to 0.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public class BankCard extends BaseEntity {
    public String bankName = "";
    public int cardId;
    public String cardName = "";
    public String cardNoLastDigits = "";
    public String phoneNo = "";
}
