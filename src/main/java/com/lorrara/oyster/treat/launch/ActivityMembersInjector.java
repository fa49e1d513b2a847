/*
 * Fills the injected fields of a LaunchTreatActivity from four providers. The account goes through
 * BaseActivityInjector, and the two presenters and the user profile are each taken from their own
 * provider and assigned directly. The component builds one instance through create and calls
 * injectMembers for each activity it injects.
 */
package com.lorrara.oyster.treat.launch;

import dagger.MembersInjector;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.main.ActivityPresenter;
import com.lorrara.oyster.main.profile.UserProfile;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<LaunchTreatActivity> {
    /**
     * The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
     * null provider surfaces later as a NullPointerException inside injectMembers.
     */
    private ActivityMembersInjector(final Provider<Account> accountProvider, final Provider<LaunchTreatPresenter> statePresenterProvider, final Provider<ActivityPresenter> mainStateProvider, final Provider<UserProfile> eventBusProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert statePresenterProvider != null;
        this.statePresenterProvider = statePresenterProvider;
        assert mainStateProvider != null;
        this.mainStateProvider = mainStateProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Every call asks each provider again, so whether two activities share a presenter depends on
     * the provider. In this component both presenter providers are wrapped in DoubleCheck and
     * return one cached instance.
     */
    @Override
    public void injectMembers(final LaunchTreatActivity launchTreatActivity) {
        if (launchTreatActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectAccount(launchTreatActivity, this.accountProvider);
        launchTreatActivity.treatPresenter = this.statePresenterProvider.get();
        launchTreatActivity.resourcePresenter = this.mainStateProvider.get();
        // The profile provider built by the component passes the app component's value through
        // without a null check, so treatInfo receives whatever getMainManager returns.
        launchTreatActivity.treatInfo = eventBusProvider.get();
    }

    public static MembersInjector<LaunchTreatActivity> create(final Provider<Account> provider, final Provider<LaunchTreatPresenter> provider2, final Provider<ActivityPresenter> provider3, final Provider<UserProfile> provider4) {
        return new ActivityMembersInjector(provider, provider2, provider3, provider4);
    }

    private final Provider<UserProfile> eventBusProvider;
    private final Provider<ActivityPresenter> mainStateProvider;
    private final Provider<LaunchTreatPresenter> statePresenterProvider;
    private final Provider<Account> accountProvider;
}
