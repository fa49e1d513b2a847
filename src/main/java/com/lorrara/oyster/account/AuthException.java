/*
 * Checked exception carrying a non-null message, used to report failed Alipay authorization
 * results.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class AuthException extends Exception {
    public static final Companion COMPANION = new Companion((byte) 0);

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public AuthException(String str) {
        super(str);
        // The null check runs after super, so a null message still fails construction.
        Intrinsics.checkParameterIsNotNull(str, "message");
    }
}
