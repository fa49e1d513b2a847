/*
 * Logs, when the token refresh is subscribed, the path of the request whose failure started it.
 */
package com.lorrara.oyster.common.http;

import android.util.Log;

final class TokenRefreshLogger implements rx.functions.Action0 {
    final String path;

    TokenRefreshLogger(String path) {
        this.path = path;
    }

    @Override
    public void call() {
        Log.w("OysterApi", "try refresh token, path=" + path);
    }
}
