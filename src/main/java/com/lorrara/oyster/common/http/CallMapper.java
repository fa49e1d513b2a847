/*
 * Maps each HTTP response into a Single that CallSubscriber completes by running the call's
 * execute() on that response.
 */
package com.lorrara.oyster.common.http;

import com.lorrara.http.model.HttpResponse;

import rx.Single;

final class CallMapper implements rx.functions.Func1 {
    final ApiCall apiCall;

    CallMapper(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public Object call(Object o) {
        HttpResponse response = (HttpResponse) o;
        return Single.create(new CallSubscriber(this, response));
    }
}
