/*
 * Runs the ApiCall's response conversion when subscribed and reports its result or any exception
 * to the subscriber, so a 401 or other status error from JsonCall reaches the retryWhen in
 * BaseRequest.
 */
package com.lorrara.oyster.common.http;

import com.lorrara.http.model.HttpResponse;

import rx.Single;
import rx.SingleSubscriber;

final class CallSubscriber implements Single.OnSubscribe {
    final CallMapper callMapper;
    final HttpResponse response;

    CallSubscriber(CallMapper callMapper, HttpResponse response) {
        this.callMapper = callMapper;
        this.response = response;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        try {
            Object value = callMapper.apiCall.execute(response);
            subscriber.onSuccess(value);
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
