package com.lorrara.oyster.merchant;

import com.lorrara.oyster.merchant.entity.Merchant;
import com.lorrara.oyster.position.location.GeoLocation;

import kotlin.Metadata;

/**
 * Turns the server's merchant json into a Merchant, optionally measuring distance from geoLocation.
 */
@Metadata
public abstract class MerchantFactory {
    public abstract com.lorrara.oyster.merchant.Merchant create(Merchant json, GeoLocation geoLocation);
}
