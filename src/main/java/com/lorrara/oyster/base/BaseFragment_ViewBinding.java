/*
 * ButterKnife binding that fills BaseFragment's netErrorViewStub from the inflated view and clears
 * it on unbind; unbind may run only once.
 */
package com.lorrara.oyster.base;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // Optional lookup: a layout without net_error_view_stub leaves the field null instead of
        // failing.
        target.netErrorViewStub = Utils.findOptionalViewAsType(source, R.id.net_error_view_stub, "field 'netErrorViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.netErrorViewStub = null;
    }
}
