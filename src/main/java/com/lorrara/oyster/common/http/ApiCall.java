/*
 * Holds one HTTP call's method, URL, parameters, files, headers and content type, copied from a
 * self-typed builder, and leaves turning the HTTP response into a result to subclasses.
 * RequestExecutor reads these fields to build the request and uses the two static helpers to
 * encode POST bodies as JSON or as a URL-encoded form. Parameter names and values are parallel
 * lists, so index i of one belongs with index i of the other. The constructor copies references,
 * not contents, so the lists and the header map are the same objects the builder held.
 */
package com.lorrara.oyster.common.http;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.http.model.BytesHttpBody;
import com.lorrara.http.model.HttpBody;
import com.lorrara.http.model.HttpClient;
import com.lorrara.http.model.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

abstract class ApiCall<Response> {
    HttpClient transport;
    String method;
    String url;
    String contentType = "application/x-www-form-urlencoded";
    List<String> paramNames;
    List<Object> paramValues;
    List<String> fileParamNames;
    List<File> files;
    Map<String, String> headers;

    /**
     * The contentType initializer above is always overwritten here; ApiCallBuilder has no default
     * for it, so it is null unless the builder sets it, and RequestExecutor then uses its
     * URL-encoded form branch for POST.
     */
    ApiCall(ApiCall.ApiCallBuilder<?> builder) {
        this.transport = builder.transport;
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.paramNames = builder.paramNames;
        this.paramValues = builder.paramValues;
        this.fileParamNames = builder.fileParamNames;
        this.files = builder.files;
        this.contentType = builder.contentType;
    }

    /**
     * Turns the raw response into Response. An exception (IOException, or the status errors of
     * JsonCall) goes to CallSubscriber, which passes it on.
     */
    abstract Response execute(HttpResponse response) throws Exception;

    /**
     * T is the concrete builder type, so withHeaders can return it through self() and calls chain
     * without casts; JsonCallBuilder returns itself.
     */
    abstract static class ApiCallBuilder<T extends ApiCall.ApiCallBuilder<T>> {
        HttpClient transport;
        String url;
        String contentType;
        String method = "GET";
        List<String> paramNames;
        List<Object> paramValues;
        List<String> fileParamNames;
        List<File> files;
        Map<String, String> headers;

        T withHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this.self();
        }

        abstract T self();
    }

    /**
     * Returns null, meaning no body, when either list is null or their sizes differ; values are
     * put as objects, so the JSON library decides how each is written.
     */
    static HttpBody toJsonBody(List<String> nameList, List<Object> valueList) {
        HttpBody body = null;
        if (nameList != null && valueList != null && nameList.size() == valueList.size()) {
            JSONObject jsonObject = new JSONObject();
            // A repeated name overwrites the earlier entry: names [id, id] with values [1, 2] give
            // {"id":2}.
            for (int i = 0, l = nameList.size(); i < l; i++) {
                jsonObject.put(nameList.get(i), valueList.get(i));
            }
            try {
                body = new BytesHttpBody(JSONObject.toJSONString(jsonObject), "application/json");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Encoding not supported: UTF-8", e); // practically not happen
            }
        }
        return body;
    }

    /**
     * Both lists must be non-null and values must be at least as long as names; RequestExecutor
     * checks for equal sizes first. A null value becomes the text null through String.valueOf.
     */
    static byte[] toFormBody(List<String> nameList, List<Object> valueList, String charset) {
        byte[] form = null;
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0, l = nameList.size(); i < l; i++) {
                sb.append(URLEncoder.encode(nameList.get(i), charset));
                sb.append('=');
                sb.append(URLEncoder.encode(String.valueOf(valueList.get(i)), charset));
                // Every pair, the last one included, ends with '&': names [a, b] and values [1, "x
                // y"] give a=1&b=x+y&.
                sb.append('&');
            }
            form = sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charset, e); // practically not happen
        }
        return form;
    }
}
