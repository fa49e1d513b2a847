package com.lorrara.oyster.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;

/**
 * Fills BaseActivity's four view fields from the given root view by id, and clears them again in
 * unbind().
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity baseActivity, View view) {
        this.target = baseActivity;
        baseActivity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        baseActivity.avatarView = Utils.findOptionalViewAsType(view, R.id.avatar, "field 'avatarView'", SimpleDraweeView.class);
        baseActivity.titleView = Utils.findOptionalViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
        baseActivity.netErrorViewStub = Utils.findOptionalViewAsType(view, R.id.net_error_view_stub, "field 'netErrorViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // unbind() may run only once; a second call finds target null and throws IllegalStateException.
        BaseActivity baseActivity = this.target;
        if (baseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Afterwards toolbar, avatarView, titleView and netErrorViewStub are null, so code running
        // after this must null-check them.
        this.target = null;
        baseActivity.toolbar = null;
        baseActivity.avatarView = null;
        baseActivity.titleView = null;
        baseActivity.netErrorViewStub = null;
    }
}
