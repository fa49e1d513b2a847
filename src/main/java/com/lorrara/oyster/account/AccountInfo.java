/*
 * Immutable value holding a user id, open id and auth code, with equality, hash and string form
 * computed over all three fields.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class AccountInfo {
    final String authCode;
    final String openId;
    public final String userId;

    /**
     * All three arguments must be non-null, so the null branches in hashCode never see null from
     * this constructor.
     */
    public AccountInfo(String userId, String openId, String authCode) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(openId, "openId");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        this.userId = userId;
        this.openId = openId;
        this.authCode = authCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be an AccountInfo
        // whose three fields all match.
        if (this != obj) {
            if (obj instanceof AccountInfo) {
                AccountInfo accountInfo = (AccountInfo) obj;
                if (Intrinsics.areEqual((Object) this.userId, (Object) accountInfo.userId) && Intrinsics.areEqual((Object) this.openId, (Object) accountInfo.openId) && Intrinsics.areEqual((Object) this.authCode, (Object) accountInfo.authCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.userId;
        int i = 0;
        // Combines as (h(userId) * 31 + h(openId)) * 31 + h(authCode). With hashes 1, 2 and 3 this
        // gives (31 + 2) * 31 + 3 = 1026.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.openId;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.authCode;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "AccountInfo(userId=" + this.userId + ", openId=" + this.openId + ", authCode=" + this.authCode + ")";
    }
}
