/*
 * Collects the method, path, parameters, files and headers of one API call and runs it as a cold
 * Single. RequestSubscriber turns the request into a JsonCall, RequestExecutor sends it,
 * CallMapper turns the response into JSON, ErrorMapper decides whether to retry, and ParseMapper
 * unwraps the result envelope into responseType. The with-methods fill the lists in place and
 * return this for chaining, so they must be called before subscribing. The access token and the
 * refresh flags are static and shared by every request; the refresh classes update them under the
 * BaseRequest class lock.
 */
package com.lorrara.oyster.common.http;

import com.lorrara.http.HttpClientImpl;
import com.lorrara.http.model.HttpClient;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.schedulers.Schedulers;

public abstract class BaseRequest<T> {
    /**
     * One client and one transport for the whole process, used by every request through
     * getTransport().
     */
    private static final OkHttpClient codec = new OkHttpClient();
    private static final HttpClient transport = new HttpClientImpl(codec);

    protected static HttpClient getTransport() {
        return transport;
    }

    /**
     * base url of server
     */
    protected abstract String baseUrl();

    final String method;

    /**
     * api path
     */
    final String path;

    /**
     * api response type
     */
    final Class<T> responseType;

    /**
     * A null or empty name is dropped silently; a null value is kept, and a form or query
     * parameter carries it as the text null.
     */
    public final BaseRequest<T> withParam(String name, Object value) {
        if (!isEmpty(name)) {
            paramNames.add(name);
            paramValues.add(value);
        }
        return this;
    }

    final List<String> paramNames = new ArrayList<>();
    final List<Object> paramValues = new ArrayList<>();

    /**
     * Adds the name once per value, so withParams("id", 1, 2) gives the pairs id=1 and id=2; with
     * no values nothing is added.
     */
    public final BaseRequest<T> withParams(String name, Object... values) {
        if (!isEmpty(name)) {
            for (Object value : values) {
                paramNames.add(name);
                paramValues.add(value);
            }
        }
        return this;
    }

    /**
     * Files that are null or do not exist are skipped silently, which keeps fileParamNames and
     * files the same length.
     */
    public final BaseRequest<T> withFile(String name, File file) {
        if (!isEmpty(name) && file != null && file.exists()) {
            fileParamNames.add(name);
            files.add(file);
        }
        return this;
    }

    final List<String> fileParamNames = new ArrayList<>();
    final List<File> files = new ArrayList<>();

    /**
     * api headers
     */
    final Map<String, String> headers = new HashMap<>();

    public final BaseRequest<T> withHeader(String name, String header) {
        headers.put(name, header);
        return this;
    }

    // consider as false
    boolean hasCredential;

    /**
     * Throws NullPointerException on a null or empty token. The token goes into a static field, so
     * it replaces the token every other request sends; hasCredential only decides whether this
     * request sends it.
     */
    public final BaseRequest<T> withCredential(String credential) {
        if (isEmpty(credential))
            throw new NullPointerException("credential is null");
        this.hasCredential = true;
        BaseRequest.accessToken = credential;
        return this;
    }

    String contentType = "application/x-www-form-urlencoded";

    public final void setContentType(String type) {
        this.contentType = type;
    }

    public BaseRequest(String api, String method, Class<T> responseType) {
        this.path = api;
        this.method = method;
        this.responseType = responseType;
    }

    /**
     * Used by TokenRefreshRetry when a call fails with NetworkException; if it is null, that
     * failure is retried only when another request's refresh is already running and succeeds.
     */
    Single<String> tokenSupplier;

    public final BaseRequest<T> withTokenSupplier(Single<String> tokenSupplier) {
        this.tokenSupplier = tokenSupplier;
        return this;
    }

    /**
     * RequestSubscriber sends this token in the Authorization header and reads it again on each
     * retry, so a refreshed token reaches the retried call.
     */
    static volatile String accessToken;
    /**
     * tokenExpired stays true after a failed refresh and is cleared by TokenUpdateAction;
     * refreshing is true while one refresh runs, and other failing requests wait on it.
     */
    static volatile boolean tokenExpired = false;
    static volatile boolean refreshing = false;

    /**
     * execute api call
     *
     * @return {@link Single} of responseType instance
     */
    public Single<T> execute() {
        // Each retry resubscribes from here, so RequestSubscriber builds a fresh JsonCall with the
        // current token and an unmodified URL.
        return Single.create(new RequestSubscriber(this))
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        JsonCall jsonCall = (JsonCall) o;
                        return Single.create(new RequestExecutor(jsonCall)).flatMap(new CallMapper(jsonCall));
                    }
                })
                .retryWhen(new ErrorMapper(this))
                .flatMap(new ParseMapper(this));
    }

    /**
     * Same pipeline, with the subscription, and so the request, on the RxJava IO scheduler.
     */
    public final Single<T> executeAsync() {
        return execute().subscribeOn(Schedulers.io());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
