package com.lorrara.oyster.merchant;

import com.lorrara.oyster.merchant.json.MerchantJson;
import com.lorrara.oyster.position.location.GeoLocation;

import kotlin.Metadata;

/**
 * Turns a MerchantJson into a Merchant, optionally measuring distance from geoLocation.
 */
@Metadata
public abstract class MerchantFactory {
    public abstract Merchant create(MerchantJson json, GeoLocation geoLocation);
}
