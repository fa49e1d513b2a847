package com.lorrara.oyster.merchant;

import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.position.location.PositionRepository;

/**
 * Sets the three public fields of a MerchantRepository from their providers. Each injection asks
 * every provider again, so whether instances are shared depends on the providers.
 */
public final class MerchantRepositoryMembersInjector implements b.a_2 {

    private final javax.a.a_2<AccountApi> authRepoProvider;

    private final javax.a.a_2<PositionRepository> positionRepoProvider;

    private final javax.a.a_2<MerchantFactory> converterProvider;

    private MerchantRepositoryMembersInjector(javax.a.a_2<AccountApi> authRepoProvider, javax.a.a_2<PositionRepository> positionRepoProvider, javax.a.a_2<MerchantFactory> converterProvider) {
        // These asserts only run with assertions enabled; without them a null provider fails
        // later, when a() is called.
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
        assert positionRepoProvider != null;
        this.positionRepoProvider = positionRepoProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
    }

    public static b.a_2<MerchantRepository> create(javax.a.a_2<AccountApi> authRepoProvider, javax.a.a_2<PositionRepository> positionRepoProvider, javax.a.a_2<MerchantFactory> converterProvider) {
        return new MerchantRepositoryMembersInjector(authRepoProvider, positionRepoProvider, converterProvider);
    }

    @Override
    public final void a(Object instance) {
        MerchantRepository target = (MerchantRepository) instance;
        // Checked before any provider is touched, so a null target causes no provider calls.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.authRepo = authRepoProvider.a();
        target.positionRepo = positionRepoProvider.a();
        target.converter = converterProvider.a();
    }
}
