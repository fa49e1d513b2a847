package com.lorrara.oyster.order.preorder;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

// Service that handles a booking: display name and the code used by the API
@Metadata
public enum PreOrderServiceVendor {
    LorraRa("星海", "lorrara"),
    Mwee("美味不用等", "mwee");

    /**
     * Text shown to users for this vendor.
     */
    final String displayName;
    /**
     * Value compared with serviceVendor in the preview config.
     */
    final String code;

    private PreOrderServiceVendor(String zh, String json) {
        Intrinsics.checkParameterIsNotNull(zh, "zh");
        Intrinsics.checkParameterIsNotNull(json, "json");
        this.displayName = zh;
        this.code = json;
    }
}
