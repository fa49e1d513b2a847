/*
 * Holds a single string, authstr, which starts empty and whose setter rejects null through
 * Intrinsics, so setAuthstr cannot make it null.
 */
package com.lorrara.oyster.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

public final class AuthInfo extends BaseEntity {
    private String authstr = "";

    public final String getAuthstr() {
        return this.authstr;
    }

    public final void setAuthstr(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.authstr = str;
    }
}
