/*
 * Prints any save failure, then starts another background save of the current AVInstallation,
 * whether or not the first save succeeded.
 */
package com.lorrara.oyster.main;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

public final class InstallationSaveCallback extends SaveCallback {
    InstallationSaveCallback() {
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            e.printStackTrace();
        }
        AVInstallation.getCurrentInstallation().saveInBackground();
    }
}
