/*
 * Builds a JsonCall from the request's current state each time the pipeline is subscribed,
 * including each retry. It adds the Authorization header, joins base URL and path, and hands the
 * request's own lists and header map to the call by reference.
 */
package com.lorrara.oyster.common.http;

import rx.Single;
import rx.SingleSubscriber;

final class RequestSubscriber implements Single.OnSubscribe {
    final BaseRequest<?> request;

    RequestSubscriber(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        // The header value is the shared static token as it is at this moment, so a retry after a
        // refresh sends the new one.
        if (request.hasCredential) {
            request.headers.put("Authorization", BaseRequest.accessToken);
        }

        String url = String.format("%s/%s", request.baseUrl(), request.path);

        if (ApiConfig.debugLogging) {
            StringBuilder debug = new StringBuilder();
            debug.append("MERequest   [").append(url).append("]")
                    .append("Headers     [").append(request.headers).append("]");
            debug.append("Parameters  [");
            for (int i = 0, l = request.paramNames.size(); i < l; i++) {
                debug.append(request.paramNames.get(i)).append(":").append(request.paramValues.get(i)).append(" | ");
            }
            for (int i = 0, l = request.fileParamNames.size(); i < l; i++) {
                debug.append(request.fileParamNames.get(i)).append(":").append(request.files.get(i).getName()).append(" | ");
            }
            debug.append(" ]");
        }

        JsonCall.JsonCallBuilder call = new JsonCall.JsonCallBuilder();
        call.transport = BaseRequest.getTransport();
        call.url = url;
        call.method = request.method;
        call.paramNames = request.paramNames;
        call.paramValues = request.paramValues;
        call.fileParamNames = request.fileParamNames;
        call.files = request.files;
        call.contentType = request.contentType;
        // withJsonHeaders adds Accept: application/json to request.headers itself before the call
        // keeps that map.
        call = call.withJsonHeaders(request.headers);
        subscriber.onSuccess(new JsonCall(call));
    }
}
