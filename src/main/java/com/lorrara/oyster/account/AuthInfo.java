/*
 * Holds the info string passed to Alipay's authV2 call; it may be null.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;

@Metadata
public final class AuthInfo {
    String info;

    private AuthInfo() {
        this(null);
    }

    public AuthInfo(String str) {
        this.info = str;
    }
}
