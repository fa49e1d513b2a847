package com.lorrara.oyster.common.http;

/**
 * Passes every stream error to TokenRefreshRetry, which chooses what follows.
 */
final class ErrorMapper implements rx.c.e_2 {
    final BaseRequest<?> request;

    ErrorMapper(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public Object a(Object o) {
        return ((rx.f_2) o).a(new TokenRefreshRetry(this));
    }
}
