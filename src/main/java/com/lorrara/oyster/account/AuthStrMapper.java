package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.AuthInfo;

/**
 * Reduces the AuthInfo response to its authstr, which getAccessToken returns.
 */
final class AuthStrMapper<T, R> implements rx.c.e_2<T, R> {
    public static final AuthStrMapper INSTANCE = new AuthStrMapper();

    @Override // rx.c.e_2
    public final Object a(Object o) {
        AuthInfo authInfo = (AuthInfo) o;
        return authInfo.getAuthstr();
    }
}
