/*
 * HTTP verbs for AuthRequest; jsonName is the method string passed to BaseRequest's constructor.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public enum HttpMethod {
    Get("GET"),
    Post("POST");

    final String jsonName;

    private HttpMethod(String str) {
        Intrinsics.checkParameterIsNotNull(str, "jsonName");
        this.jsonName = str;
    }
}
