package com.lorrara.oyster.common.http;

import com.lorrara.http.model.HttpResponse;

import rx.j;
import rx.k;

/**
 * Any exception from execute, including JsonCall's status errors, is passed to the subscriber
 * instead of being thrown.
 */
final class CallSubscriber implements j.a_2 {
    final CallMapper callMapper;
    final HttpResponse response;

    CallSubscriber(CallMapper callMapper, HttpResponse response) {
        this.callMapper = callMapper;
        this.response = response;
    }

    @Override
    public void a(Object o) {
        k subscriber = (k) o;
        try {
            Object value = callMapper.apiCall.execute(response);
            subscriber.a(value);
        } catch (Exception e) {
            subscriber.a(e);
        }
    }
}
