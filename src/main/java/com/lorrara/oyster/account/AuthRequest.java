/*
 * Extends BaseRequest for the auth host, adding a per-request switch that attaches the Account's
 * access token before sending. execute fetches the token and fails with an InvalidRefreshToken
 * BusinessException if that throws. Otherwise it runs the base request and logs the user out when
 * that fails with the same code.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.http.BusinessException;
import com.lorrara.oyster.common.http.BaseRequest;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 一条http请求的相关信息，包括返回类型、method、参数、url等。
 * 每次请求前会先准备好access token，相对直接使用{@link BaseRequest}的好处是使用方不用管token刷新
 */
@Metadata
public final class AuthRequest<T> extends com.lorrara.oyster.common.http.BaseRequest<T> {
    public static final Companion COMPANION = new Companion((byte) 0);

    @Override
    protected final String baseUrl() {
        return com.lorrara.oyster.common.http.ApiConfig.authHost;
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Null values are skipped, so callers can pass optional parameters without checking them; the
     * request itself is returned for chaining.
     */
    public final AuthRequest<T> addParam(String key, Object obj) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (obj != null) {
            withParam(key, obj);
        }
        return this;
    }

    public AuthRequest(Account account, String path, HttpMethod method, Class<T> type) {
        super(path, method.jsonName, type);
        Intrinsics.checkParameterIsNotNull(account, "accountHelper");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.helper = account;
        this.path2 = path;
        // Token attachment defaults to on; AccountApiImpl.createApi overwrites it with its own
        // flag.
        this.tokenRefreshNeeded = true;
    }

    @Override
    public final Single<T> execute() {
        if (this.tokenRefreshNeeded) {
            try {
                // getAccessToken is called synchronously on the thread that calls execute, before
                // the base request is built.
                withCredential(this.helper.getAccessToken());
            } catch (Exception e) {
                e.printStackTrace();
                // A token failure is returned as an error Single instead of being thrown, with
                // code InvalidRefreshToken and the request path in its message. This path does not
                // reach the logout handler below.
                Single<T> single = Single.error((Throwable) new BusinessException("InvalidRefreshToken", "get access token failed, api=" + this.path2));
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.error(MEBusinessE\u2026en failed, api=\" + path))");
                return single;
            }
        }

        Single<T> single = super.execute().doOnSubscribe((Action0) new Action0() {
            @Override
            public final void call() {
                new StringBuilder("start tcp ").append(AuthRequest.this.path2);
            }
        }).doOnError((Action1) new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                // Only a BusinessException with code InvalidRefreshToken logs the Account out;
                // other errors pass through untouched, and the Single still emits the error after
                // logout.
                if ((th instanceof BusinessException) && Intrinsics.areEqual((Object) ((BusinessException) th).code, (Object) "InvalidRefreshToken")) {
                    AuthRequest.this.helper.logout();
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "super.execute().doOnSubs\u2026Helper.logout()\n        }");
        return single;
    }

    public final Single<T> executeOnMain() {
        // executeAsync comes from BaseRequest; only the delivery thread is changed here.
        Single<T> single = executeAsync().observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(single, "executeAsync().observeOn\u2026dSchedulers.mainThread())");
        return single;
    }

    final Account helper;
    final String path2;
    /**
     * When true, execute attaches an access token first; the refresh request built in createApi
     * sets it to false.
     */
    boolean tokenRefreshNeeded;
}
