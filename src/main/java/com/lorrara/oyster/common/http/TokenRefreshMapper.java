package com.lorrara.oyster.common.http;

import android.util.Log;

import com.lorrara.oyster.account.model.OAuthToken;

import rx.d.e.k;

/**
 * Saves the new OAuthToken first, then emits the access token read back from accountStore.
 */
final class TokenRefreshMapper implements rx.c.e_2 {
    final ApiRequest<?> refresher;

    TokenRefreshMapper(ApiRequest<?> refresher) {
        this.refresher = refresher;
    }

    @Override
    public Object a(Object o) {
        OAuthToken token = (OAuthToken) o;
        Log.w("OysterApi", "on new token");
        refresher.accountStore.saveToken(token);
        return k.a(refresher.accountStore.getAccessToken());
    }
}
