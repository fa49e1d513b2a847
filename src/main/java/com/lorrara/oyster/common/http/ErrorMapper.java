/*
 * retryWhen handler: each error becomes TokenRefreshRetry's observable, whose item resubscribes
 * the request and whose error ends it.
 */
package com.lorrara.oyster.common.http;

final class ErrorMapper implements rx.functions.Func1 {
    final BaseRequest<?> request;

    ErrorMapper(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public Object call(Object o) {
        return ((rx.Observable) o).flatMap(new TokenRefreshRetry(this));
    }
}
