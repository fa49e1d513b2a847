/*
 * Declares the one injection entry point for MerchantDetailActivity's dependencies.
 */
package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;

@Metadata
public abstract interface MerchantDetailComponent
{
    public abstract void inject(MerchantDetailActivity activity);
}
