package com.lorrara.oyster.common.http;

import com.alibaba.fastjson.JSONObject;

import rx.j;

/**
 * Hands each parsed JSON object, null included, to a ParseSubscriber.
 */
final class ParseMapper implements rx.c.e_2 {
    final BaseRequest<?> request;

    ParseMapper(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public Object a(Object o) {
        JSONObject json = (JSONObject) o;
        return j.a(new ParseSubscriber(this, json));
    }
}
