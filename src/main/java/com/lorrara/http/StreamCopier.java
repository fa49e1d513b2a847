/*
 * Copies an input stream to an output stream through the caller's buffer until read returns -1,
 * and returns the number of bytes copied. Neither stream is closed.
 */
package com.lorrara.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamCopier {
    public static long copy(final InputStream in, final OutputStream out, final byte[] buffer) throws IOException {
        long total = 0L;
        while (true) {
            final int bytesRead = in.read(buffer);
            if (-1 == bytesRead) {
                break;
            }

            out.write(buffer, 0, bytesRead);
            total += bytesRead;
        }
        return total;
    }
}
