/*
 * Entry points the order screen uses: inject an activity, fetch the presenter, fetch the
 * navigator.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.main.profile.UserProfile;

public interface OrderComponent {
    UserProfile getNavigator();

    OrderPresenter getPresenter();

    void inject(OrderActivity orderActivity);
}
