/*
 * Saves the OAuthToken returned by the refresh call in the account store and emits the access
 * token read back from that store, which TokenUpdateAction then installs as the shared token.
 */
package com.lorrara.oyster.common.http;

import android.util.Log;

import com.lorrara.oyster.account.model.OAuthToken;

import rx.internal.util.ScalarSynchronousSingle;

final class TokenRefreshMapper implements rx.functions.Func1 {
    final ApiRequest<?> refresher;

    TokenRefreshMapper(ApiRequest<?> refresher) {
        this.refresher = refresher;
    }

    @Override
    public Object call(Object o) {
        OAuthToken token = (OAuthToken) o;
        Log.w("OysterApi", "on new token");
        refresher.accountStore.saveToken(token);
        return ScalarSynchronousSingle.create(refresher.accountStore.getAccessToken());
    }
}
