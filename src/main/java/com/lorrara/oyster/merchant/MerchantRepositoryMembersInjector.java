/*
 * Fills a MerchantRepository's three public collaborator fields from Dagger providers. The
 * providers are fixed once, through create. Each injectMembers call asks every provider for a
 * value, so whether repositories share an AccountApi, PositionRepository or MerchantFactory
 * depends on how those providers are scoped.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.position.location.PositionRepository;

public final class MerchantRepositoryMembersInjector implements dagger.MembersInjector {

    private final javax.inject.Provider<AccountApi> authRepoProvider;

    private final javax.inject.Provider<PositionRepository> positionRepoProvider;

    private final javax.inject.Provider<MerchantFactory> converterProvider;

    private MerchantRepositoryMembersInjector(javax.inject.Provider<AccountApi> authRepoProvider, javax.inject.Provider<PositionRepository> positionRepoProvider, javax.inject.Provider<MerchantFactory> converterProvider) {
        // These asserts only run with assertions enabled; without them a null provider fails
        // later, when get() is called.
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
        assert positionRepoProvider != null;
        this.positionRepoProvider = positionRepoProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
    }

    public static dagger.MembersInjector<MerchantRepository> create(javax.inject.Provider<AccountApi> authRepoProvider, javax.inject.Provider<PositionRepository> positionRepoProvider, javax.inject.Provider<MerchantFactory> converterProvider) {
        return new MerchantRepositoryMembersInjector(authRepoProvider, positionRepoProvider, converterProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast comes before the null check: a non-MerchantRepository argument fails with
        // ClassCastException, while null passes the cast and reaches the explicit
        // NullPointerException.
        MerchantRepository target = (MerchantRepository) instance;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in the order auth, position, converter, so a provider that throws
        // leaves the later fields unset.
        target.authRepo = authRepoProvider.get();
        target.positionRepo = positionRepoProvider.get();
        target.converter = converterProvider.get();
    }
}
