package com.lorrara.oyster.account;

import c.Metadata;
import c.d.b.Intrinsics;

@Metadata
public enum HttpMethod {
    Get("GET"),
    Post("POST");

    /**
     * Passed to BaseRequest as the request's method string.
     */
    final String jsonName;

    private HttpMethod(String str) {
        Intrinsics.b(str, "jsonName");
        this.jsonName = str;
    }
}
