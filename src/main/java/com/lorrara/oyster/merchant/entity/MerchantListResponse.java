/*
 * Response body of the list request; searchMerchants fails when its merchants field is null.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class MerchantListResponse extends BaseEntity {
    private static final long serialVersionUID = -3478420642093102510L;

    public List<Merchant> merchants;
}
