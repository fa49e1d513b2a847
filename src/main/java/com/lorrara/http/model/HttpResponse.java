/*
 * Response built from a mutable Builder. Its headers are copied into a new map and then wrapped
 * read-only, so later changes to the builder do not affect the response. Only the status code and
 * body stream are public. The body is a live stream that the caller must read and close.
 */
package com.lorrara.http.model;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HttpResponse {
    public final int       statusCode;
    private final long     contentLength;
    private final String   contentType;
    public final  InputStream  body;
    private final Map<String, String> headers;
    private final String     message;

    private HttpResponse(final HttpResponse.Builder builder) {
        this.statusCode = builder.statusCode;
        this.body = builder.body;
        this.contentLength = builder.contentLength;
        this.message = builder.message;
        this.headers = Collections.unmodifiableMap(new HashMap(builder.headers));
        this.contentType = builder.contentType;

    }

    /**
     * The byte argument is ignored; this public constructor exists only to reach the private one.
     */
    public HttpResponse(final HttpResponse.Builder builder, byte marker) {
        this(builder);
    }

    public static final class Builder {
        public int statusCode;
        public InputStream body;
        public String contentType;
        /**
         * -1 stands for an unknown length, which matches what OkHttp reports when no length is
         * given.
         */
        public long contentLength = -1;
        public Map<String, String> headers = new HashMap();
        String message;
    }
}
