/*
 * Contract that the launch-treat screen implements for its presenter. It provides error handling
 * from ErrorView, plus showing a selection list of FormOptions, a notice, and transition views for
 * a user profile. It also covers dismissing the screen and access to the hosting Activity.
 */
package com.lorrara.oyster.treat.launch;

import android.app.Activity;
import android.view.View;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.model.FormOption;

import java.util.List;

public interface LaunchTreatView extends ErrorView {
    void showSelectList(final String type, final String title, final List<FormOption> options);

    void showNotice(final boolean show, final String message, final boolean flag);

    void dismiss();

    void showTransitionViews(final UserProfile profile, final List<? extends View> views);

    Activity getActivity();
}
