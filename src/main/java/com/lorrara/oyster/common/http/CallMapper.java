package com.lorrara.oyster.common.http;

import com.lorrara.http.model.HttpResponse;

import rx.j;

/**
 * Pairs each HttpResponse with its call, so the call can turn the response into a result.
 */
final class CallMapper implements rx.c.e_2 {
    final ApiCall apiCall;

    CallMapper(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public Object a(Object o) {
        HttpResponse response = (HttpResponse) o;
        return j.a(new CallSubscriber(this, response));
    }
}
