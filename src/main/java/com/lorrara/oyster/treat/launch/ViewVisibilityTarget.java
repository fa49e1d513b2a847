/*
 * Shows the target with View.VISIBLE for positive requests, otherwise View.GONE; does nothing
 * while no target is set.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;

import kotlin.Metadata;

@Metadata
public final class ViewVisibilityTarget extends VisibilityTarget {
    @Override
    public final void setVisibility(int visibility) {
        View view;
        if ((view = this.target) != null) {
            view.setVisibility(visibility > 0 ? 0 : 8);
        }
    }
}
