/*
 * Sets AccountApiImpl's application field from an Application provider; AccountApiImplFactory runs
 * it right after construction.
 */
package com.lorrara.oyster.account;

import android.app.Application;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountApiImplMembersInjector implements MembersInjector<AccountApiImpl> {
    private final Provider<Application> applicationProvider;

    public static MembersInjector<AccountApiImpl> create(Provider<Application> provider) {
        return new AccountApiImplMembersInjector(provider);
    }

    private AccountApiImplMembersInjector(Provider<Application> provider) {
        assert provider != null;
        this.applicationProvider = provider;
    }

    @Override
    public final void injectMembers(AccountApiImpl accountApiImpl) {
        // A null target fails with NullPointerException before the provider is called.
        if (accountApiImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each injection, so each instance gets whatever the
        // provider returns at that moment.
        accountApiImpl.application = (Application) this.applicationProvider.get();
    }
}
