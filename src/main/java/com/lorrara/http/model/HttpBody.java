/*
 * Base for request bodies: it stores a content type and length, and subclasses supply openStream.
 */
package com.lorrara.http.model;

import java.io.InputStream;

public abstract class HttpBody {
    public final String contentType;
    private final long contentLength;

    public HttpBody(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public abstract InputStream openStream();
}
