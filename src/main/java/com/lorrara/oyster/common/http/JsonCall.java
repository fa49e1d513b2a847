/*
 * Reads the whole response body into a string, maps the HTTP status onto exceptions, and parses
 * successful bodies as a JSON object. A 401 raises NetworkException, which TokenRefreshRetry
 * treats as an expired token; other failing statuses raise HttpException; statuses from 200 to 399
 * are parsed.
 */
package com.lorrara.oyster.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.http.HttpException;
import com.lorrara.http.NetworkException;
import com.lorrara.http.model.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

final class JsonCall extends ApiCall<JSONObject> {
    JsonCall(JsonCallBuilder builder) {
        super(builder);
    }

    @Override
    JSONObject execute(HttpResponse response) throws Exception {
        // response -> data -> json
        final String content;
        JSONObject data;
        InputStream input = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            input = response.body;
            StreamUtils.copy(input, output, new byte[4096]);
            // ByteArrayOutputStream.toString() decodes with the platform default charset; the
            // finally block closes the body even if copying fails.
            content = output.toString();
        } finally {
            StreamUtils.closeQuietly(input);
        }
        int status = response.statusCode;
        if (ApiConfig.debugLogging) {
            StringBuilder sb = new StringBuilder();
            sb.append("MEResponse: status [").append(status).append("] content [").append(content).append("]");
        }
        // Statuses outside 200 to 599, e.g. 199 or 600, fail plainly with no flag set.
        if (status < 200 || status >= 600) {
            throw new HttpException(status, content);
        }
        if (status >= 400 && status < 500) {
            if (status == 401) { // Unauthorized: token expired
                throw new NetworkException();
            }
            // Other 4xx errors are marked handled and 5xx errors displayed, for the code that
            // receives them; 3xx statuses fall through and are parsed as JSON like 2xx.
            HttpException error = new HttpException(status, content);
            error.handled = true;
            throw error;
        }
        if (status >= 500) {
            HttpException error = new HttpException(status, content);
            error.displayed = true;
            throw error;
        }
        data = JSON.parseObject(content);
        return data;
    }

    static final class JsonCallBuilder extends ApiCallBuilder<JsonCallBuilder> {
        @Override
        final JsonCallBuilder self() {
            return this;
        }

        @Override
        public final JsonCallBuilder withHeaders(Map<String, String> headers) {
            return withJsonHeaders(headers);
        }

        /**
         * Puts Accept: application/json into the caller's map itself, so the request's own header
         * map gains that entry.
         */
        public final JsonCallBuilder withJsonHeaders(Map<String, String> headers) {
            headers.put("Accept", "application/json");
            return super.withHeaders(headers);
        }
    }
}
