/*
 * Marker view type for push binding; it adds nothing to ActivityView.
 */
package com.lorrara.oyster.push;

import com.lorrara.oyster.base.ActivityView;

public interface PushView extends ActivityView {
}
