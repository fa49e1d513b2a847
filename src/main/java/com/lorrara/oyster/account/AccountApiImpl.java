/*
 * Implements AccountApi on top of AuthRequest. createApi builds a request whose access token comes
 * from a refresh-token request chain, and getCorpList and login are fixed requests built through
 * createApi. The application field must be set before any call, because each call constructs an
 * Account on it. login also saves the returned OAuthToken through a new Account.
 */
package com.lorrara.oyster.account;

import android.app.Application;
import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.account.model.CorpListResponse;

import java.util.List;

import rx.Single;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@Metadata
public final class AccountApiImpl implements AccountApi {
    public static final Companion COMPANION = new Companion((byte) 0);
    /**
     * AccountApiImplMembersInjector sets this field. While it is null, createApi and login's
     * success handler throw an uninitialized-property exception.
     */
    public Application application;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final <T> AuthRequest<T> createApi(String str, Class<T> cls, HttpMethod httpMethod, boolean z) {
        Intrinsics.checkParameterIsNotNull(str, "path");
        Intrinsics.checkParameterIsNotNull(cls, "type");
        Intrinsics.checkParameterIsNotNull(httpMethod, "method");
        Context context = this.application;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // A new Account is built on every call, so each request and its refresh chain share only
        // this one instance.
        Account account = new Account(context);
        AuthRequest authRequest = new AuthRequest(account, str, httpMethod, cls);
        // Every request made here carries this client version parameter, including the login and
        // corp list requests.
        authRequest.addParam("Yanqing-Client-Version", "ANDROID-1060201");
        AuthRequest authRequest2 = new AuthRequest(account, "v1/oauth/token/refresh", HttpMethod.Post, OAuthToken.class);
        // The refresh token is read now, when the request is built, and that value is what the
        // refresh request later sends.
        authRequest2.addParam("grantType", "refresh_token").addParam("refreshToken", account.getRefreshToken());
        // Turning token refresh off on the refresh request makes its execute skip getAccessToken,
        // so refreshing does not itself need a valid access token.
        authRequest2.tokenRefreshNeeded = false;
        Single tokenSingle = authRequest2.executeAsync().flatMap((Func1) new TokenRefreshMapper(account));
        Intrinsics.checkExpressionValueIsNotNull(tokenSingle, "api.executeAsync().flatM\u2026er.accessToken)\n        }");
        tokenSingle = tokenSingle.doOnSubscribe((Action0) new TokenRefreshLogger(account, str));
        // The request's token supplier is the refresh chain, which saves the new OAuthToken and
        // emits the fresh access token.
        authRequest.withTokenSupplier(tokenSingle);
        // z decides whether execute attaches an access token before sending; login and getCorpList
        // pass false.
        authRequest.tokenRefreshNeeded = z;
        return authRequest;
    }

    @Override
    public final Single<List<CorpInfo>> getCorpList(String str) {
        Intrinsics.checkParameterIsNotNull(str, "phoneNumber");
        // POSTs the phone number to v1/oauth/authorize without an access token, unwraps the
        // response to its corp list, and delivers it on the main thread.
        Single corpList = createApi("v1/oauth/authorize", CorpListResponse.class, HttpMethod.Post, false).addParam("phoneNumber", str).executeOnMain().map((Func1) CorpListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(corpList, "api.exeAsyncOnMain().map { it.corpList }");
        return corpList;
    }

    @Override
    public final Single<OAuthToken> login(String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "userName");
        Intrinsics.checkParameterIsNotNull(str2, "pwd");
        // No access token is attached because z is false; the user name and password go as
        // password-grant parameters.
        AuthRequest createApi = createApi("v1/oauth/token", OAuthToken.class, HttpMethod.Post, false);
        createApi.addParam("username", str).addParam("password", str2).addParam("grantType", "password");
        if (str3 != null) {
            createApi.addParam("corpDomain", str3);
        }
        // Each emitted OAuthToken is saved through a new Account on the application context.
        Single c = createApi.executeOnMain().doOnSuccess((Action1) new Action1() {
            @Override
            public final void call(Object obj) {
                OAuthToken authInfo = (OAuthToken) obj;
                Context app = AccountApiImpl.this.application;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                new Account(app).saveToken(authInfo);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(c, "api.exeAsyncOnMain().doO\u2026elper(context).save(it) }");
        return c;
    }
}
