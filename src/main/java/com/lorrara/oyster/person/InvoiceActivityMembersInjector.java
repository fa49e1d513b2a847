/*
 * Dagger members injector for InvoiceActivity, built through create from an account provider and
 * an AccountService provider.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.base.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the base activity's account and then accountRepo on InvoiceActivity from the given
 * providers.
 */
public final class InvoiceActivityMembersInjector implements MembersInjector<InvoiceActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<AccountService> sessionProvider;

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise a null is
     * stored and fails later inside injectMembers.
     */
    private InvoiceActivityMembersInjector(Provider<Account> accountProvider, Provider<AccountService> sessionProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<InvoiceActivity> create(Provider<Account> accountProvider, Provider<AccountService> sessionProvider) {
        return new InvoiceActivityMembersInjector(accountProvider, sessionProvider);
    }

    @Override
    public void injectMembers(InvoiceActivity instance) {
        // A null activity fails at once with NullPointerException, before either provider is asked
        // for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class account is set first, then the activity's own accountRepo field.
            BaseActivityInjector.injectAccount(instance, this.accountProvider);
            instance.accountRepo = sessionProvider.get();
        }
    }
}
