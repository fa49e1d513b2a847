/*
 * Stream helpers used by JsonCall: copy moves bytes through the given buffer until end of stream
 * and returns the total count without closing either stream, and closeQuietly closes a possibly
 * null stream and ignores IOException.
 */
package com.lorrara.oyster.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamUtils {
    public static long copy(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }
}
