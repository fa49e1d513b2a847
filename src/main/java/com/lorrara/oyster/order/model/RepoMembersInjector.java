package com.lorrara.oyster.order.model;

import com.lorrara.oyster.account.AccountApi;

/**
 * Fills UnionPayRepository.authRepo from the account provider. The provider is asked again on
 * every call, and a null target throws instead.
 */
public final class RepoMembersInjector implements b.a_2 {
    private final javax.a.a_2<AccountApi> accountProvider;

    private RepoMembersInjector(javax.a.a_2<AccountApi> provider) {
        assert provider != null;
        this.accountProvider = provider;
    }

    public static b.a_2<UnionPayRepository> create(javax.a.a_2<AccountApi> provider) {
        return new RepoMembersInjector(provider);
    }

    @Override
    public final void a(Object object) {
        UnionPayRepository instance = (UnionPayRepository) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = this.accountProvider.a();
    }
}
