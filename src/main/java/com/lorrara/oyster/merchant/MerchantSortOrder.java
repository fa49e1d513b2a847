/*
 * Defines the four sort choices for merchant searches, each pairing a jsonName key with a
 * displayName label.
 */
package com.lorrara.oyster.merchant;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public enum MerchantSortOrder {
    Default("biz", "默认排序"),
    Nearest("nearest", "距离最近"),
    HighestPrice("highestPrice", "人均由高到低"),
    LowestPrice("lowestPrice", "人均由低到高");
    
    public final String displayName;
    /**
     * Package-visible, unlike displayName; for example, Nearest holds "nearest".
     */
    final String jsonName;

    private MerchantSortOrder(String jsonName, String displayName) {
        Intrinsics.checkParameterIsNotNull(jsonName, "jsonName");
        Intrinsics.checkParameterIsNotNull(displayName, "displayName");
        this.jsonName = jsonName;
        this.displayName = displayName;
    }
}
