/*
 * Installs the refreshed access token as the shared token and clears both refresh flags under the
 * BaseRequest class lock, which releases requests waiting in TokenRefreshRetry so they retry.
 */
package com.lorrara.oyster.common.http;

final class TokenUpdateAction implements rx.functions.Action1 {
    final TokenRefreshRetry tokenRefreshRetry;

    TokenUpdateAction(TokenRefreshRetry tokenRefreshRetry) {
        this.tokenRefreshRetry = tokenRefreshRetry;
    }

    @Override
    public void call(Object o) {
        String token = (String) o;
        synchronized (BaseRequest.class) {
            BaseRequest.tokenExpired = false;
            BaseRequest.refreshing = false;
            BaseRequest.accessToken = token;
        }
    }
}
