/*
 * Registers and unregisters the current push installation with the app's API. Both methods build
 * an ApiRequest with the same two parameters: the installation id as the device token and a fixed
 * device type. Both then subscribe to the Single returned by refreshToken(). send() adds its
 * subscription to the view's subscription set, while unbind() keeps none. Failures in either
 * method are only printed.
 */
package com.lorrara.oyster.push;

import com.avos.avoscloud.AVInstallation;
import com.lorrara.oyster.common.http.ApiRequest;

import rx.SingleSubscriber;

public final class PushBindTask extends PushBindRequest {
    public PushBindTask(PushView view) {
        super(view);
    }

    @Override
    public final void send() {
        ApiRequest<String> bindParams = new ApiRequest<>(view.getApp(), this.bindPath, String.class, true);
        // The push SDK's installation id is the value sent as the device token, so bind and unbind
        // name the same device.
        String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        bindParams.withParams("deviceToken", installationId);
        bindParams.withParams("deviceType", "android");
        view.getSubscriptions().add(bindParams.refreshToken().subscribe(new SingleSubscriber() {
            @Override
            public final void onSuccess(Object bindResponse) {
                String value = (String) bindResponse;
                StringBuilder sb = new StringBuilder("bind() called with: value = [");
                sb.append(value);
                sb.append("]");
            }

            @Override
            public final void onError(Throwable th) {
                // A failed bind is printed and otherwise ignored; the view is not told.
                th.printStackTrace();
            }
        }));
    }

    /**
     * Sends the same device token to the unbind path. The request is not tied to the view's
     * subscriptions, because it is sent while the view goes away.
     */
    @Override
    public final void unbind() {
        ApiRequest<String> unbindParams = new ApiRequest<>(view.getApp(), this.unbindPath, String.class, true);
        unbindParams.withParams("deviceToken", AVInstallation.getCurrentInstallation().getInstallationId());
        unbindParams.withParams("deviceType", "android");
        unbindParams.refreshToken().subscribe(new SingleSubscriber() {
            // Nothing happens on success; only failures are reported.
            @Override
            public final void onSuccess(Object unbindResponse) {
            }

            @Override
            public final void onError(Throwable th) {
                th.printStackTrace();
            }
        });
    }
}
