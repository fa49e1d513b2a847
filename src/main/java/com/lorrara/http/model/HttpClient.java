/*
 * One blocking operation that sends a request and returns its response.
 */
package com.lorrara.http.model;

import java.io.IOException;

public interface HttpClient {
    HttpResponse execute(final HttpRequest request) throws IOException;
}
