/*
 * Turns an ApiCall into an HTTP request, sends it through the call's transport and emits the raw
 * response. GET parameters go into the query string; POST parameters become a multipart, JSON or
 * URL-encoded form body chosen by the content type. Any other method is sent with no body and no
 * parameters.
 */
package com.lorrara.oyster.common.http;

import android.net.Uri;

import com.lorrara.http.model.BytesHttpBody;
import com.lorrara.http.model.FileHttpBody;
import com.lorrara.http.model.HttpBody;
import com.lorrara.http.model.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;

final class RequestExecutor implements Single.OnSubscribe {
    final ApiCall apiCall;

    RequestExecutor(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ApiCall<?> call = apiCall;
        String method = call.method;
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.method = method;
        HttpBody body = null;
        if ("GET".equalsIgnoreCase(method)) { // for GET
            String url = call.url;
            List<String> nameList = call.paramNames;
            List<Object> valueList = call.paramValues;
            // Parameters are added only when both lists exist and match in size; otherwise the URL
            // is sent unchanged. E.g. names [id] and values [7] turn .../items into
            // .../items?id=7.
            if (nameList != null && valueList != null && nameList.size() == valueList.size()) {
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                for (int i = 0, l = nameList.size(); i < l; i++) {
                    uriBuilder.appendQueryParameter(nameList.get(i), String.valueOf(valueList.get(i)));
                }
                url = uriBuilder.toString();
            }
            // This writes back into the call, which is rebuilt for each retry, so the query is not
            // appended twice.
            call.url = url;
        } else if ("POST".equalsIgnoreCase(method)) { // for POST
            if ("multipart/form-data".equals(call.contentType)) {
                List<String> nameList = call.paramNames;
                List<Object> valueList = call.paramValues;
                List<String> fileParamNames = call.fileParamNames;
                List<File> files = call.files;
                // With mismatched file lists no body is set; with two empty lists a FileHttpBody
                // is still built.
                if (fileParamNames != null && files != null && fileParamNames.size() == files.size()) {
                    body = new FileHttpBody("multipart/form-data", nameList, valueList, fileParamNames, files);
                }
            } else if ("application/json".equals(call.contentType)) {
                body = ApiCall.toJsonBody(call.paramNames, call.paramValues);
            } else { // for normal POST
                List<String> nameList = call.paramNames;
                List<Object> valueList = call.paramValues;
                // Form values are encoded as UTF-8, matching the Accept-Charset header added
                // below.
                if (nameList != null && valueList != null && nameList.size() == valueList.size()) {
                    byte[] form = ApiCall.toFormBody(nameList, valueList, "UTF-8");
                    body = new BytesHttpBody(form, "application/x-www-form-urlencoded");
                }
            }
            builder.body = body;
        }
        builder.url = call.url;
        builder.timeout = 10 * 1000;
        // call.headers is the request's own map, so Accept-Charset, like the Accept and
        // Authorization entries, stays on the request across retries.
        call.headers.put("Accept-Charset", "UTF-8");
        Map<String, String> headers = call.headers;
        builder.headers.putAll(headers);
        HttpRequest request = new HttpRequest(builder);
        try {
            // An IOException fails this Single and goes to the retry logic, which passes on any
            // error other than NetworkException without retrying.
            subscriber.onSuccess(apiCall.transport.execute(request));
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
