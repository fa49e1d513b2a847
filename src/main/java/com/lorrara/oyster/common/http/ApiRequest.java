/*
 * Sends requests to the host in ApiConfig.apiHost with a fixed client-version header and, unless
 * autoRefresh is turned off, the access token read from the account store. refreshToken() builds a
 * separate POST request that trades the stored refresh token for a new one and installs it as this
 * request's tokenSupplier. It then runs this request on the IO scheduler, with results delivered
 * on the Android main thread. The supplier runs only through TokenRefreshRetry, after the call
 * fails as unauthorized.
 */
package com.lorrara.oyster.common.http;

import android.content.Context;
import android.util.Log;

import com.lorrara.http.BusinessException;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.model.OAuthToken;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class ApiRequest<T> extends BaseRequest<T> {
    private final String path3;
    private Context context;

    public ApiRequest(Context context, String api, Class<T> responseType) {
        this(context, api, responseType, false);
    }

    public ApiRequest(Context context, String api, Class<T> responseType, boolean post) {
        super(api, post ? "POST" : "GET", responseType);
        this.path3 = api;
        this.context = context;
        this.accountStore = new Account(context);
        this.withHeader("Yanqing-Client-Version", "ANDROID-1060201");
    }

    @Override
    protected String baseUrl() {
        // Notice for override 'oyster'
        return ApiConfig.apiHost;
    }

    Account accountStore;
    /**
     * When true, execute() attaches the stored access token; the refresh request turns it off, so
     * that request is sent without an Authorization header.
     */
    public boolean autoRefresh = true;

    @Override
    public final Single<T> execute() {
        if (autoRefresh) {
            try {
                // withCredential stores the token in a static field shared by all requests and
                // throws on an empty token; either that or a failing account lookup becomes an
                // InvalidAccessToken error with no network call.
                withCredential(accountStore.getAccessToken());
            } catch (Exception e) {
                e.printStackTrace();
                return Single.error(new BusinessException("InvalidAccessToken", "get access token failed, api=" + path3));
            }
        }
        return super.execute().doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                Log.w("OysterApi", "start tcp " + path3);
            }
        });
    }

    public final Single<T> refreshToken() {
        Context context = this.context;
        String path = path3;
        ApiRequest<OAuthToken> refresher = new ApiRequest<>(context, "v1/oauth/token/refresh", OAuthToken.class, true);
        String refreshToken = refresher.accountStore.refreshToken;
        refresher.autoRefresh = false;
        refresher
                .withParam("grantType", "refresh_token")
                .withParam("refreshToken", refreshToken);
        // Cold until subscribed: TokenRefreshRetry subscribes after a 401, TokenRefreshMapper then
        // saves the new token and emits the access token, and TokenRefreshLogger logs this path
        // when it starts.
        tokenSupplier = refresher.executeAsync().flatMap(new TokenRefreshMapper(refresher)).doOnSubscribe(new TokenRefreshLogger(path));
        return this.executeAsync().observeOn(AndroidSchedulers.mainThread()).doOnError(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                Log.w("OysterApi", ((Throwable) o).toString());
            }
        });
    }
}
