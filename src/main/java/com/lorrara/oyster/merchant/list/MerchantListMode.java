package com.lorrara.oyster.merchant.list;

/**
 * Two search-bar modes; Area's ordinal, 1, is what showSuggestions passes on.
 */
public enum MerchantListMode {
    Dish,
    Area
}
