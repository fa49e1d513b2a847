/*
 * Same request pipeline and token handling as ApiRequest, but always a GET sent to
 * ApiConfig.appsHost, with the result parsed as AppInfo.
 */
package com.lorrara.oyster.common.http;

import com.lorrara.android.toolkit.app.AppInfo;
import com.lorrara.oyster.OysterApplication;

public final class AppsRequest extends ApiRequest<AppInfo> {
    public AppsRequest(OysterApplication app, String api, Class<AppInfo> responseType) {
        super(app, api, responseType);
    }

    @Override
    protected final String baseUrl() {
        // NOTICE for none 'oyster' server, override baseUrl()
        return ApiConfig.appsHost;
    }
}
