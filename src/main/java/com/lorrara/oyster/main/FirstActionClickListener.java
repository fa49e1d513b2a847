/*
 * Continues a held permissions-dispatcher request when its view is clicked, by calling proceed on
 * the stored request.
 */
package com.lorrara.oyster.main;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener{
    final permissions.dispatcher.PermissionRequest action;

    FirstActionClickListener(permissions.dispatcher.PermissionRequest action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        this.action.proceed();
    }
}
