/*
 * Dagger members injector for PersonInfoActivity: it sets the base activity's account, then
 * accountManager and presenter, from an account provider and a presenter provider.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.main.ActivityPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 *  @see PersonInfoActivity
 *
 */

public final class PersonInfoActivityMembersInjector implements MembersInjector<PersonInfoActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<ActivityPresenter> presenterProvider;

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise a null is
     * stored and fails later in injectMembers.
     */
    private PersonInfoActivityMembersInjector(Provider<Account> accountProvider, Provider<ActivityPresenter> presenterProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonInfoActivity> create(Provider<Account> accountProvider, Provider<ActivityPresenter> presenterProvider) {
        return new PersonInfoActivityMembersInjector(accountProvider, presenterProvider);
    }

    @Override
    public void injectMembers(PersonInfoActivity instance) {
        // A null activity fails at once with NullPointerException, before either provider is asked
        // for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivityInjector.injectAccount(instance, this.accountProvider);
            // accountManager comes from the same provider as the base account, through a separate
            // get call.
            instance.accountManager = accountProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }
}
