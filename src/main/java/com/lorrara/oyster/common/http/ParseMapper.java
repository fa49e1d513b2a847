/*
 * Maps the JSON object from JsonCall into a Single that ParseSubscriber completes with the
 * unwrapped result or a business error.
 */
package com.lorrara.oyster.common.http;

import com.alibaba.fastjson.JSONObject;

import rx.Single;

final class ParseMapper implements rx.functions.Func1 {
    final BaseRequest<?> request;

    ParseMapper(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public Object call(Object o) {
        JSONObject json = (JSONObject) o;
        return Single.create(new ParseSubscriber(this, json));
    }
}
