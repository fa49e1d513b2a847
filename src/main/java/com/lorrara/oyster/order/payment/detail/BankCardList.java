/*
 * Groups bank cards with a defaultCard number; cards stays null until assigned.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class BankCardList extends BaseEntity {
    public List<BankCard> cards;
    public int defaultCard;
}
