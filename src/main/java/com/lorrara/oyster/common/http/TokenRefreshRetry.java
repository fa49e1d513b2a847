package com.lorrara.oyster.common.http;

import com.lorrara.http.NetworkException;

import rx.j;

final class TokenRefreshRetry implements rx.c.e_2 {
    final ErrorMapper errorMapper;

    TokenRefreshRetry(ErrorMapper errorMapper) {
        this.errorMapper = errorMapper;
    }

    /**
     * Only NetworkException, which JsonCall throws for 401, can start a refresh. Other errors are
     * passed on unchanged.
     */
    private rx.f_2<?> handleError(Throwable error) {
        rx.f_2 oob;
        if (error instanceof NetworkException) {
            if (!BaseRequest.refreshing) {
                synchronized (BaseRequest.class) {
                    // Set before refreshing, so a waiting request rethrows unless
                    // TokenUpdateAction clears the flag.
                    BaseRequest.tokenExpired = true;
                }
                // Without a supplier no refresh starts, and the error is rethrown unless another
                // request's refresh clears the flag.
                if (errorMapper.request.tokenSupplier != null) {
                    synchronized (BaseRequest.class) {
                        // Checked again under the lock, so only one request starts a refresh; the
                        // others fall through and wait.
                        if (!BaseRequest.refreshing) {
                            BaseRequest.refreshing = true;
                            rx.f_2 tokenSource = j.a(errorMapper.request.tokenSupplier);
                            // store the new token when it arrives
                            TokenUpdateAction onToken = new TokenUpdateAction(this);
                            rx.c.c_2.a_2 ignoreError = rx.c.c_2.a();
                            rx.c.c_2.a_2 ignoreCompletion = rx.c.c_2.a();
                            rx.d.e.a_2 tokenObserver = new rx.d.e.a_2<>(onToken, ignoreError, ignoreCompletion);
                            rx.f_2 updateObservable = rx.f_2.b(new rx.d.a.g_2(tokenSource, tokenObserver));
                            // a failed refresh leaves the token expired
                            RefreshDoneAction onFailure = new RefreshDoneAction(this);
                            rx.c.c_2.a_2 ignoreToken = rx.c.c_2.a();
                            rx.c.c_2.a_2 ignoreEnd = rx.c.c_2.a();
                            rx.d.e.a_2 failureObserver = new rx.d.e.a_2<>(ignoreToken, onFailure, ignoreEnd);
                            // The first request gets the refresh stream. A token is saved by
                            // TokenUpdateAction; a failure runs RefreshDoneAction.
                            return rx.f_2.b(new rx.d.a.g_2(updateObservable, failureObserver));
                        }
                    }
                }
            }
            // wait until the running refresh has finished
            while (BaseRequest.refreshing) {
            }
            // After the refresh, the original error is rethrown only if the token is still marked
            // expired.
            oob = BaseRequest.tokenExpired
                    ? rx.f_2.b(error) : rx.d.e.j.a("");

        } else {
            oob = rx.f_2.b(error);
        }
        return oob;
    }

    @Override
    public Object a(Object o) {
        return handleError((Throwable) o);
    }
}
