/*
 * Handles the refresh response in createApi's chain: it logs the current thread, saves the new
 * OAuthToken on the Account and emits the Account's access token.
 */
package com.lorrara.oyster.account;

import android.util.Log;

import kotlin.Metadata;
import com.lorrara.oyster.account.model.OAuthToken;
import rx.functions.Func1;

@Metadata
final class TokenRefreshMapper<T, R> implements Func1 {
    final Account account;

    TokenRefreshMapper(Account account) {
        this.account = account;
    }

    @Override
    public final Object call(Object obj) {
        OAuthToken authInfo = (OAuthToken) obj;
        StringBuilder stringBuilder = new StringBuilder("on new token, thread=");
        stringBuilder.append(Thread.currentThread());
        Log.w("AuthRepo", stringBuilder.toString());
        this.account.saveToken(authInfo);
        // The emitted token is read back from the Account after saving, not taken from the
        // OAuthToken directly.
        return rx.Single.just(this.account.getAccessToken());
    }
}
