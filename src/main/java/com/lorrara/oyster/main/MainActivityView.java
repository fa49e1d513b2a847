/*
 * Main activity view: a ProfileView and ErrorView that can also show a UserProfile's position or a
 * location dialog.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.app.ProfileView;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.main.profile.UserProfile;

public interface MainActivityView extends ProfileView, ErrorView {
    void showLocationDialog(UserProfile profile);

    void showPosition(UserProfile profile);
}
