/*
 * Marker view type for AppPresenter, adding nothing to ActivityView.
 */
package com.lorrara.oyster.app;

import com.lorrara.oyster.base.ActivityView;

public interface ProfileView extends ActivityView {
}
