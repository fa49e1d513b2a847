/*
 * Response body of the detail request; syncMerchant converts its merchant field.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

public class MerchantDetailResponse extends BaseEntity {
    public Merchant merchant;
}
