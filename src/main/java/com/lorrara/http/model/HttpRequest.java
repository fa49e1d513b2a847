/*
 * Immutable-looking request built from a public-field Builder. The header map is wrapped as a
 * read-only view of the builder's map, not copied, so later changes to the builder's headers still
 * show through.
 */
package com.lorrara.http.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    public String url;
    public String method;
    public Map<String, String> headers;
    public HttpBody body;
    /**
     * Milliseconds; 0 or less leaves the client's timeouts unchanged.
     */
    public int timeout;

    public HttpRequest(HttpRequest.Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = Collections.unmodifiableMap(builder.headers);
        body = builder.body;
        timeout = builder.timeout;
    }

    public static final class Builder {
        public String url;
        public String method;
        public Map<String, String> headers = new HashMap();
        public HttpBody body;
        public int timeout;
    }
}
