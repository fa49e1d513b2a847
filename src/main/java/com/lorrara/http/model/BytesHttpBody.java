/*
 * Request body over a byte array; the text constructor encodes the string as UTF-8 first, so "hé"
 * becomes 3 bytes and a content length of 3.
 */
package com.lorrara.http.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class BytesHttpBody extends HttpBody {
    final byte[] bytes;
    final InputStream stream;

    public BytesHttpBody(String text, String contentType) throws UnsupportedEncodingException {
        this(text.getBytes("UTF-8"), contentType);
    }

    public BytesHttpBody(byte[] bytes, String contentType) {
        super(contentType, bytes.length);
        this.bytes = bytes;
        // A single stream is created here and openStream returns it each time, so a second read
        // after the first has consumed it gets no bytes.
        this.stream = new ByteArrayInputStream(bytes);
    }

    @Override
    public final InputStream openStream() {
        return this.stream;
    }
}
