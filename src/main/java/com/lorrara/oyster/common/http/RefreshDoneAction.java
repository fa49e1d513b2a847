/*
 * Runs when the token refresh fails: it marks the token expired and ends the refresh, so waiting
 * requests leave their loop and fail with their original error.
 */
package com.lorrara.oyster.common.http;

final class RefreshDoneAction implements rx.functions.Action1 {
    final TokenRefreshRetry tokenRefreshRetry;

    RefreshDoneAction(TokenRefreshRetry tokenRefreshRetry) {
        this.tokenRefreshRetry = tokenRefreshRetry;
    }

    @Override
    public void call(Object o) {
        synchronized (BaseRequest.class) {
            BaseRequest.tokenExpired = true;
            BaseRequest.refreshing = false;
        }
    }
}
