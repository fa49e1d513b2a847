/*
 * Cancels a held permissions-dispatcher request when its view is clicked, by calling cancel on the
 * stored request.
 */
package com.lorrara.oyster.main;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
    final permissions.dispatcher.PermissionRequest action;

    SecondActionClickListener(permissions.dispatcher.PermissionRequest action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        this.action.cancel();
    }
}
