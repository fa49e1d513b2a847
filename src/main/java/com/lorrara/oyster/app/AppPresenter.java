/*
 * Base presenter for ProfileView screens; its one added job is checkUpdate, an update check
 * started from an Activity.
 */
package com.lorrara.oyster.app;

import android.app.Activity;

import com.lorrara.oyster.base.BasePresenter;

public abstract class AppPresenter
        extends BasePresenter<ProfileView> {

    public AppPresenter(ProfileView view) {
        super(view);
    }

    public abstract void checkUpdate(Activity activity);
}
