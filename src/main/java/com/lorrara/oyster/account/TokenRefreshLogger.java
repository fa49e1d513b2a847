/*
 * Logs a warning tagged AuthRepo, naming the request path, whenever the refresh-token chain built
 * in createApi is subscribed.
 */
package com.lorrara.oyster.account;

import android.util.Log;

import kotlin.Metadata;
import rx.functions.Action0;

@Metadata
final class TokenRefreshLogger implements Action0 {
    final Account account;
    final String path;

    TokenRefreshLogger(Account account, String str) {
        this.account = account;
        this.path = str;
    }

    @Override
    public final void call() {
        StringBuilder stringBuilder = new StringBuilder("try refresh token, path=");
        stringBuilder.append(this.path);
        // It runs at subscription, before the refresh request is sent.
        Log.w("AuthRepo", stringBuilder.toString());
    }
}
