package com.lorrara.oyster.account;

public final class AccountRepositoryImpl_MembersInjector
        implements b.a_2<AccountRepositoryImpl> {
    private final javax.a.a_2<AccountApi> repoProvider;

    private AccountRepositoryImpl_MembersInjector(javax.a.a_2<AccountApi> repoProvider) {
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static b.a_2<AccountRepositoryImpl> create(
            javax.a.a_2<AccountApi> repoProvider) {
        return new AccountRepositoryImpl_MembersInjector(repoProvider);
    }

    @Override
    public final void a(AccountRepositoryImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = repoProvider.a();
    }
}
