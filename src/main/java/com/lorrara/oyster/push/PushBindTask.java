package com.lorrara.oyster.push;

import com.avos.avoscloud.AVInstallation;
import com.lorrara.oyster.common.http.ApiRequest;

import rx.k;

public final class PushBindTask extends PushBindRequest {
    public PushBindTask(PushView view) {
        super(view);
    }

    @Override
    public final void send() {
        ApiRequest<String> bindParams = new ApiRequest<>(view.getApp(), this.bindPath, String.class, true);
        // The AVOSCloud installation id is sent as the device token.
        String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        bindParams.withParams("deviceToken", installationId);
        bindParams.withParams("deviceType", "android");
        // The subscription is handed to the view's subscriptions, so its lifetime follows the
        // view.
        view.getSubscriptions().a(bindParams.refreshToken().a(new k() {
            @Override
            public final void a(Object bindResponse) {
                String value = (String) bindResponse;
                StringBuilder sb = new StringBuilder("bind() called with: value = [");
                sb.append(value);
                sb.append("]");
            }

            @Override
            public final void a(Throwable th) {
                // Failures are only printed; nothing is retried or shown to the user.
                th.printStackTrace();
            }
        }));
    }
}
