/*
 * Dagger members injector for ConfirmActualAttendeeActivity. create keeps providers for the
 * account and the presenter. injectMembers first passes the account provider to
 * BaseActivityInjector and then sets presenter20 from the presenter provider.
 */
package com.lorrara.oyster.takeout.eleme;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;

public final class ConfirmActualAttendeeActivityMembersInjector implements dagger.MembersInjector<ConfirmActualAttendeeActivity> {
    private final javax.inject.Provider<Account> accountProvider;
    private final javax.inject.Provider<ActivityComponent> presenterProvider;

    private ConfirmActualAttendeeActivityMembersInjector(javax.inject.Provider<Account> accountProvider,
                                                         javax.inject.Provider<ActivityComponent> presenterProvider) {
        // Assertions run only when enabled, so otherwise a null provider is stored as given.
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ConfirmActualAttendeeActivity> create(
            javax.inject.Provider<Account> accountProvider,
            javax.inject.Provider<ActivityComponent> presenterProvider) {
        return new ConfirmActualAttendeeActivityMembersInjector(accountProvider, presenterProvider);
    }

    @Override
    public final void injectMembers(ConfirmActualAttendeeActivity instance) {
        // A null instance fails before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectAccount(instance, this.accountProvider);
        // Calls get() on the provider for each injection, so whether presenters are shared depends
        // on the provider passed to create.
        instance.presenter20 = this.presenterProvider.get();
    }
}
