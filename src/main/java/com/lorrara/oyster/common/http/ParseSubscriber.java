/*
 * Unwraps the server's result envelope: resultCode, resultDescription and data are read as
 * strings, and only a code equal to OK, ignoring case, lets data be parsed into the request's
 * responseType.
 */
package com.lorrara.oyster.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.http.ApiResponse;
import com.lorrara.http.BusinessException;

import rx.Single;
import rx.SingleSubscriber;

final class ParseSubscriber implements Single.OnSubscribe {
    final ParseMapper parseMapper;
    final JSONObject json;

    ParseSubscriber(ParseMapper parseMapper, JSONObject json) {
        this.parseMapper = parseMapper;
        this.json = json;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ApiResponse aResponse = new ApiResponse();
        // A null JSON object leaves the ApiResponse fields as its constructor set them, and the
        // code check below then decides.
        if (json != null) {
            aResponse.code = json.getString("resultCode");
            aResponse.description = json.getString("resultDescription");
            aResponse.data = json.getString("data");
        }
        try {
            BaseRequest<?> request = parseMapper.request;
            // E.g. "ok" passes, while any other code, or a missing one, fails with that code and
            // its description.
            if (!"OK".equalsIgnoreCase(aResponse.code)) {
                throw new BusinessException(aResponse.code, aResponse.description);
            }
            // data is a JSON string at this point and is parsed a second time, into the target
            // class.
            subscriber.onSuccess(JSON.parseObject(aResponse.data, request.responseType));
        } catch (BusinessException e) {
            // Only BusinessException is passed on here; other exceptions from parseObject leave
            // call().
            subscriber.onError(e);
        }
    }
}
