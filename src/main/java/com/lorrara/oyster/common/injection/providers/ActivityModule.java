/*
 * Holds the Activity read directly by ActivityProvider and ContextProvider.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Activity;

public class ActivityModule {
    Activity activity;
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
