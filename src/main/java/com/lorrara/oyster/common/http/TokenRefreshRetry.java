/*
 * Decides for each failed attempt whether the request is retried, and only a NetworkException,
 * such as JsonCall raises on 401, can lead to a retry. The first request to see one, if it has a
 * tokenSupplier, starts the refresh and is retried once the new token arrives. Requests failing
 * while a refresh runs wait for it and retry only if it succeeded. The shared flags change under
 * the BaseRequest class lock, and the second check inside it stops two requests from starting two
 * refreshes.
 */
package com.lorrara.oyster.common.http;

import com.lorrara.http.NetworkException;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.util.ActionObserver;
import rx.internal.util.ScalarSynchronousObservable;

final class TokenRefreshRetry implements rx.functions.Func1 {
    final ErrorMapper errorMapper;

    TokenRefreshRetry(ErrorMapper errorMapper) {
        this.errorMapper = errorMapper;
    }

    private Observable<?> handleError(Throwable error) {
        Observable oob;
        if (error instanceof NetworkException) {
            // Setting tokenExpired first means a waiting request retries only if TokenUpdateAction
            // clears it.
            if (!BaseRequest.refreshing) {
                synchronized (BaseRequest.class) {
                    BaseRequest.tokenExpired = true;
                }
                if (errorMapper.request.tokenSupplier != null) {
                    synchronized (BaseRequest.class) {
                        // Checked again under the lock; a request that loses here falls through to
                        // the wait below.
                        if (!BaseRequest.refreshing) {
                            BaseRequest.refreshing = true;
                            Observable tokenSource = errorMapper.request.tokenSupplier.toObservable();
                            // store the new token when it arrives
                            TokenUpdateAction onToken = new TokenUpdateAction(this);
                            Action1 ignoreError = Actions.empty();
                            Action0 ignoreCompletion = Actions.empty();
                            ActionObserver tokenObserver = new ActionObserver<>(onToken, ignoreError, ignoreCompletion);
                            // The first wrapper stores the emitted token and clears both flags;
                            // its item is what makes retryWhen resubscribe.
                            Observable updateObservable = Observable.unsafeCreate(new OnSubscribeDoOnEach(tokenSource, tokenObserver));
                            // a failed refresh leaves the token expired
                            RefreshDoneAction onFailure = new RefreshDoneAction(this);
                            Action1 ignoreToken = Actions.empty();
                            Action0 ignoreEnd = Actions.empty();
                            ActionObserver failureObserver = new ActionObserver<>(ignoreToken, onFailure, ignoreEnd);
                            // The second wrapper runs RefreshDoneAction on a failed refresh; that
                            // error then ends the request instead of a retry.
                            return Observable.unsafeCreate(new OnSubscribeDoOnEach(updateObservable, failureObserver));
                        }
                    }
                }
            }
            // wait until the running refresh has finished
            while (BaseRequest.refreshing) {
            }
            // After the wait, a successful refresh has cleared tokenExpired, so the empty string
            // triggers a retry; otherwise, including when no refresh ran for lack of a
            // tokenSupplier, the original error is passed on.
            oob = BaseRequest.tokenExpired
                    ? Observable.error(error) : ScalarSynchronousObservable.create("");

        } else {
            // Any other error, such as an IOException or HttpException, ends the request without a
            // retry.
            oob = Observable.error(error);
        }
        return oob;
    }

    @Override
    public Object call(Object o) {
        return handleError((Throwable) o);
    }
}
