package com.lorrara.oyster.account;

import android.util.Log;

import c.Metadata;
import com.lorrara.oyster.account.AuthInfo;
import rx.c.Func1;

@Metadata
final class TokenRefreshMapper<T, R> implements Func1 {
    final Account account;

    TokenRefreshMapper(Account account) {
        this.account = account;
    }

    @Override
    public final Object a(Object obj) {
        AuthInfo authInfo = (AuthInfo) obj;
        StringBuilder stringBuilder = new StringBuilder("on new token, thread=");
        stringBuilder.append(Thread.currentThread());
        Log.w("AuthRepo", stringBuilder.toString());
        // Save first, then read, so getAccessToken returns the token just received rather than the
        // one it replaces.
        this.account.save(authInfo);
        return rx.d.e.k.a(this.account.getAccessToken());
    }
}
