/*
 * Abstract presenter over a PushView that declares the bind and unbind operations; subclasses read
 * the two relative request paths from package-private fields.
 */
package com.lorrara.oyster.push;

import com.lorrara.oyster.base.BasePresenter;

public abstract class PushBindRequest extends BasePresenter<PushView> {
    String bindPath = "v1/push/bind";
    String unbindPath = "v1/push/unbind";

    public PushBindRequest(PushView view) {
        super(view);
    }

    public abstract void send();

    public abstract void unbind();
}
