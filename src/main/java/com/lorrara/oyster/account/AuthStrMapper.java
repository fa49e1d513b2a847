/*
 * Stateless rx mapper, shared through INSTANCE, that turns an AuthInfo response into its auth
 * string for getAccessToken.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.AuthInfo;

final class AuthStrMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final AuthStrMapper INSTANCE = new AuthStrMapper();

    @Override // rx.functions.Func1
    public final Object call(Object o) {
        AuthInfo authInfo = (AuthInfo) o;
        return authInfo.getAuthstr();
    }
}
