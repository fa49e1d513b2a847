/*
 * Declares the account API: createApi builds an AuthRequest for a path, response type and HTTP
 * method, and getCorpList and login return requests built through it. Defaults fills in omitted
 * createApi arguments from a bit mask.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.account.model.OAuthToken;

import java.util.List;

import rx.Single;

@Metadata
public interface AccountApi {
    <T> AuthRequest<T> createApi(String str, Class<T> cls, HttpMethod httpMethod, boolean z);

    Single<List<CorpInfo>> getCorpList(String str);

    Single<OAuthToken> login(String str, String str2, String str3);

    @Metadata
    public final class Defaults {
        public static AuthRequest createApi(AccountApi accountApi, String str, Class cls, HttpMethod httpMethod, boolean z, int i) {
            // Bit 4 of i replaces the method with Get, and bit 8 replaces z with true; for
            // example, i = 12 yields Get and true.
            return accountApi.createApi(str, cls, (i & 4) != 0 ? HttpMethod.Get : httpMethod, (i & 8) != 0 ? true : z);
        }
    }
}
