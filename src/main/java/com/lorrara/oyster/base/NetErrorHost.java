/*
 * What a page supplies to NetErrorHelper: its layout ids, the stub to inflate into, and a retry
 * action.
 */
package com.lorrara.oyster.base;

import android.view.ViewStub;

public interface NetErrorHost {
    int getLayoutId();

    int getNetErrorViewId();

    ViewStub getNetErrorViewStub();

    void onRetry();
}
