/*
 * Fills the injected members of an existing ReimbursementActivity. create only stores an account
 * provider and a presenter provider. injectMembers hands the account provider to
 * BaseActivityInjector and then sets the activity's presenter field from a fresh get on the
 * presenter provider.
 */
package com.lorrara.oyster.reimbursement;

import dagger.MembersInjector;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import javax.inject.Provider;

public final class ReimbursementActivityMembersInjector implements MembersInjector<ReimbursementActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<ReimbursementPresenter> presenterProvider;

    private ReimbursementActivityMembersInjector(Provider<Account> accountProvider, Provider<ReimbursementPresenter> presenterProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // provider is stored as it is.
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReimbursementActivity> create(Provider<Account> accountProvider, Provider<ReimbursementPresenter> presenterProvider) {
        return new ReimbursementActivityMembersInjector(accountProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ReimbursementActivity instance) {
        // A null activity fails at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectAccount(instance, accountProvider);
        instance.presenter = presenterProvider.get();
    }
}
