/*
 * Supplies the AccountService binding by taking an AccountRepositoryImpl from its provider and
 * returning it typed as the interface.
 */
package com.lorrara.oyster.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<AccountService> {
    private final AccountModule module;
    private final Provider<AccountRepositoryImpl> repoProvider;

    public static Factory<AccountService> create(AccountModule module, Provider<AccountRepositoryImpl> provider) {
        return new AccountServiceFactory(module, provider);
    }

    private AccountServiceFactory(AccountModule module, Provider<AccountRepositoryImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.repoProvider = provider;
    }

    @Override
    public final AccountService get() {
        // The repository provider is asked on every get; whether that yields one shared repository
        // depends on how the provider was built.
        AccountRepositoryImpl repo = repoProvider.get();
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        // A null repository makes the parameter check fail before the provides-method null check
        // is reached.
        return (AccountService) Preconditions.checkNotNull((AccountService) repo, "Cannot return null from a non-@Nullable @Provides method");
    }
}
