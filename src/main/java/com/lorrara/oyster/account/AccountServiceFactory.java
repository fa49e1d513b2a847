package com.lorrara.oyster.account;

import b.a.Factory;
import b.a.Preconditions;
import c.d.b.Intrinsics;
import javax.a.Provider;

/**
 * Supplies AccountService by returning the AccountRepositoryImpl from its provider.
 */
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

    /**
     * Asks the provider on every call, so whether instances are shared depends on that provider.
     * The repository is handed out as its AccountService interface.
     */
    @Override
    public final AccountService a() {
        AccountRepositoryImpl repo = repoProvider.a();
        Intrinsics.b(repo, "repo");
        return (AccountService) Preconditions.a((AccountService) repo, "Cannot return null from a non-@Nullable @Provides method");
    }
}
