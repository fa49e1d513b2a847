/*
 * Dagger factory that builds an Account from the current Application on each get() call.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Application;

import com.lorrara.oyster.account.Account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountServiceProvider implements Factory {
    private final AppModule module;
    private final javax.inject.Provider<Application> applicationProvider;

    private AccountServiceProvider(AppModule module, javax.inject.Provider<Application> applicationProvider) {
        // Asserts run only when assertions are enabled; otherwise a null argument is stored and
        // fails later in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }
    public static Factory<Account> create(AppModule module, javax.inject.Provider<Application> applicationProvider) {
        return new AccountServiceProvider(module, applicationProvider);
    }
    @Override
    public final Object get() {
        // Each call asks applicationProvider again and goes through provideAccountService, which
        // constructs a new Account every time, so no instance is reused here. A null result throws
        // NullPointerException with this message.
        return (Account) Preconditions.checkNotNull(module.provideAccountService(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
