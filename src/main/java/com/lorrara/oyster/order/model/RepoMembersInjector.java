/*
 * Fills a UnionPayRepository's authRepo field from an account provider, taking a fresh value from
 * the provider on every injectMembers call.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.account.AccountApi;

public final class RepoMembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<AccountApi> accountProvider;

    private RepoMembersInjector(javax.inject.Provider<AccountApi> provider) {
        assert provider != null;
        this.accountProvider = provider;
    }

    public static dagger.MembersInjector<UnionPayRepository> create(javax.inject.Provider<AccountApi> provider) {
        return new RepoMembersInjector(provider);
    }

    @Override
    public final void injectMembers(Object object) {
        UnionPayRepository instance = (UnionPayRepository) object;
        // A null target throws before the provider is asked, so nothing is fetched for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = this.accountProvider.get();
    }
}
