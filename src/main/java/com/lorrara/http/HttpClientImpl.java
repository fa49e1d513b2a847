/*
 * Turns an HttpRequest into an OkHttp call and wraps the reply in an HttpResponse. Each call
 * derives a client from the one it was given, applying the request timeout if there is one, then
 * copies the URL and headers. The body is built from the method: GET sends none, and POST sends
 * either multipart parts taken from a FileHttpBody or the whole stream of any other body. The call
 * runs synchronously, and buildHttpResponse copies the status, body stream, length, type and
 * headers into the result.
 */
package com.lorrara.http;

import com.lorrara.http.model.FileHttpBody;
import com.lorrara.http.model.HttpClient;
import com.lorrara.http.model.HttpRequest;
import com.lorrara.http.model.HttpResponse;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.StatusLine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HttpClientImpl implements HttpClient {
    private final OkHttpClient client;

    public HttpClientImpl(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final HttpResponse execute(final HttpRequest request) throws IOException {
        // newBuilder shares the original client's connection pool and dispatcher, so per-request
        // timeouts do not need a separate pool.
        final OkHttpClient.Builder builder = client.newBuilder();
        // apply the request's own timeout to the client's timeouts
        if (request.timeout > 0) {
            // One value in milliseconds sets the read, connect and write timeouts; a value of 0 or
            // less keeps the client's own timeouts.
            builder.readTimeout(request.timeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(request.timeout, TimeUnit.MILLISECONDS);
        }

        final OkHttpClient client = builder.build();

        Request.Builder builder2 = new Request.Builder();

        // url
        builder2.url(request.url);

        // headers
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            // header() replaces any earlier value with the same name; the keys come from a map, so
            // each name appears once.
            builder2.header(entry.getKey(), entry.getValue());
        }

        // body
        switch (request.method) {
            case "GET":
                builder2.method("GET", (RequestBody) null);
                break;
            case "POST":
                // A multipart content type requires a FileHttpBody, because the parts are built
                // from its lists and not from openStream.
                if ("multipart/form-data".equals(request.body.contentType)) {
                    if (!(request.body instanceof FileHttpBody)) {
                        throw new RuntimeException("httpBody is not MEFileHttpBody !!");
                    }
                    final FileHttpBody fileHttpBody = (FileHttpBody) request.body;
                    List<String> formFieldNames = fileHttpBody.formFieldNames;
                    List<Object> formFieldValues = fileHttpBody.formFieldValues;
                    List<String> fileFieldNames = fileHttpBody.fileFieldNames;
                    List<File> files = fileHttpBody.files;

                    MultipartBody.Builder builder3 = new MultipartBody.Builder();
                    // Names and values are paired by index, so formFieldValues needs at least as
                    // many entries as formFieldNames; String.valueOf turns a null value into
                    // "null".
                    for (int i = 0, size = formFieldNames.size(); i < size; i++) {
                        builder3.addFormDataPart(formFieldNames.get(i), String.valueOf(formFieldValues.get(i)));
                    }
                    for (int i = 0, size = fileFieldNames.size(); i < size; i++) {
                        String fileName = files.get(i).getName();
                        // Each file part takes the body's own content type as its media type.
                        MediaType mediaType = MediaType.parse(fileHttpBody.contentType);
                        File file = files.get(i);
                        if (file == null) {
                            throw new NullPointerException("content == null");
                        }
                        builder3.addFormDataPart(fileFieldNames.get(i),
                                fileName,
                                RequestBody.create(mediaType, file));
                    }
                    // FORM sets the request content type to multipart/form-data.
                    builder3.setType(MultipartBody.FORM);
                    builder2.method("POST", builder3.build());
                } else {
                    // Any other POST body is read fully into memory in 4096-byte chunks before it
                    // is sent.
                    final InputStream inputStream = request.body.openStream();
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[4096];
                    StreamCopier.copy(inputStream, baos, buffer);
                    byte[] bytes = baos.toByteArray();
                    builder2.method("POST", bytes == null ? null
                            : RequestBody.create(MediaType.parse(request.body.contentType), bytes));
                }
                break;
            default:
                // Only GET and POST are handled; any other method string throws, and a null method
                // throws NullPointerException from the string switch.
                throw new IllegalStateException("Unknown method type.");
        }

        // execute() blocks the calling thread until the response headers arrive.
        return buildHttpResponse(client.newCall(builder2.build()).execute());
    }

    /**
     * The body stream is passed on unread and still open, so whoever reads the HttpResponse must
     * consume or close it. A content length of -1 means it is unknown. Repeated header names keep
     * only the last value, because each put overwrites the one before.
     */
    private static HttpResponse buildHttpResponse(final Response response) {
        final HttpResponse.Builder builder = new HttpResponse.Builder();
        builder.statusCode = new StatusLine(response.protocol(), response.code(),
                response.message()).code;
        final ResponseBody responseBody = response.body();
        builder.body = responseBody.byteStream();
        builder.contentLength = responseBody.contentLength();
        if (responseBody.contentType() != null) {
            builder.contentType = responseBody.contentType().toString();
        }
        final Headers responseHeaders = response.headers();
        int numberOfHeaders = responseHeaders.size();
        for (int i = 0; i < numberOfHeaders; i++) {
            String headerName = responseHeaders.name(i);
            String headerValue = responseHeaders.value(i);
            if (headerName != null) {
                builder.headers.put(headerName, headerValue);
            }
        }
        return new HttpResponse(builder, (byte) 0);
    }
}
