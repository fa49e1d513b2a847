package com.lorrara.http;

import com.lorrara.http.model.FileHttpBody;
import com.lorrara.http.model.HttpClient;
import com.lorrara.http.model.HttpRequest;
import com.lorrara.http.model.HttpResponse;

import e.a.c.k;
import e.aa;
import e.aa$2;
import e.ab;
import e.ac;
import e.r;
import e.u;
import e.v;
import e.w;
import e.z;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Turns an HttpRequest into a call on the wrapped client and converts the result into an
 * HttpResponse.
 */
public final class HttpClientImpl implements HttpClient {
    private final w client;

    public HttpClientImpl(final w client) {
        this.client = client;
    }

    @Override
    public final HttpResponse execute(final HttpRequest request) throws IOException {
        final w.a_2 builder = client.a();
        // apply the request's own timeout to the client's timeouts
        if (request.timeout > 0) {
            builder.b(request.timeout, TimeUnit.MILLISECONDS)
                    .a(request.timeout, TimeUnit.MILLISECONDS)
                    .c(request.timeout, TimeUnit.MILLISECONDS);
        }

        // From here on, client means this per-call instance and shadows the field.
        final w client = builder.a();

        z.a_2 builder2 = new z.a_2();

        // url
        builder2.a(request.url);

        // headers
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            // Map keys are unique, so each header name gets at most one value from the request.
            builder2.b(entry.getKey(), entry.getValue());
        }

        // body
        switch (request.method) {
            case "GET":
                // A GET sends no body, so request.body is ignored.
                builder2.a("GET", (aa) null);
                break;
            case "POST":
                // POST needs a non-null body. The multipart path is taken only for exactly
                // "multipart/form-data", with no parameters.
                if ("multipart/form-data".equals(request.body.contentType)) {
                    if (!(request.body instanceof FileHttpBody)) {
                        throw new RuntimeException("httpBody is not MEFileHttpBody !!");
                    }
                    final FileHttpBody fileHttpBody = (FileHttpBody) request.body;
                    List<String> formFieldNames = fileHttpBody.formFieldNames;
                    List<Object> formFieldValues = fileHttpBody.formFieldValues;
                    List<String> fileFieldNames = fileHttpBody.fileFieldNames;
                    List<File> files = fileHttpBody.files;

                    v.a_2 builder3 = new v.a_2();
                    // Needs at least as many values as names. Values go through String.valueOf, so
                    // a null value is sent as "null".
                    for (int i = 0, size = formFieldNames.size(); i < size; i++) {
                        builder3.a(formFieldNames.get(i), String.valueOf(formFieldValues.get(i)));
                    }
                    // Needs a file at each index of fileFieldNames.
                    for (int i = 0, size = fileFieldNames.size(); i < size; i++) {
                        String fileName = files.get(i).getName();
                        u mediaType = u.a(fileHttpBody.contentType);
                        File file = files.get(i);
                        if (file == null) {
                            throw new NullPointerException("content == null");
                        }
                        builder3.a(fileFieldNames.get(i),
                                fileName,
                                new aa$2(mediaType, file));
                    }
                    builder3.a(v.e_4);
                    builder2.a("POST", builder3.a());
                } else {
                    // A non-multipart body is read fully into memory before sending; a 10 MB body
                    // needs a 10 MB array.
                    final InputStream inputStream = request.body.openStream();
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[4096];
                    StreamCopier.copy(inputStream, baos, buffer);
                    byte[] bytes = baos.toByteArray();
                    builder2.a("POST", bytes == null ? null
                            : aa.a(u.a(request.body.contentType), bytes));
                }
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        // The response body stream is passed on open and unread.
        return buildHttpResponse(client.a(builder2.a()).b());
    }

    private static HttpResponse buildHttpResponse(final ab response) {
        final HttpResponse.Builder builder = new HttpResponse.Builder();
        builder.statusCode = new k(response.b, response.c,
                response.d).b;
        final ac responseBody = response.g;
        builder.body = responseBody.byteStream();
        builder.contentLength = responseBody.contentLength();
        // contentType stays null when the response declares none.
        if (responseBody.contentType() != null) {
            builder.contentType = responseBody.contentType().a;
        }
        final r responseHeaders = response.f;
        // Names and values are stored alternately, so the length is halved; for example, 6 entries
        // give 3 headers.
        int numberOfHeaders = responseHeaders.a.length / 2;
        for (int i = 0; i < numberOfHeaders; i++) {
            String headerName = responseHeaders.a(i);
            String headerValue = responseHeaders.b(i);
            if (headerName != null) {
                // When a header name repeats, the later value replaces the earlier one.
                builder.headers.put(headerName, headerValue);
            }
        }
        return new HttpResponse(builder, (byte) 0);
    }
}
