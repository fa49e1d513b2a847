/*
 * Fills the three non-private dependency fields of PaymentRepository from Dagger providers.
 * PaymentRepositoryFactory calls it right after it constructs each instance.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.takeout.TakeoutService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentRepositoryMembersInjector implements MembersInjector<PaymentRepository> {
    private final Provider<OrderConverter> converterProvider;
    private final Provider<AccountApi> authRepoProvider;
    private final Provider<TakeoutService> takeOutRepoProvider;

    private PaymentRepositoryMembersInjector(Provider<OrderConverter> converterProvider, Provider<AccountApi> authRepoProvider, Provider<TakeoutService> takeOutRepoProvider) {
        // Provider nulls are checked only when assertions are enabled; otherwise a null provider
        // fails later, in injectMembers.
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
        assert takeOutRepoProvider != null;
        this.takeOutRepoProvider = takeOutRepoProvider;
    }

    @Override
    public final void injectMembers(PaymentRepository instance) {
        // A null target throws NullPointerException with a descriptive message before any provider
        // is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether instances share these objects depends on
        // how the providers are scoped.
        instance.converter = this.converterProvider.get();
        instance.authRepo = this.authRepoProvider.get();
        instance.takeOutRepo = this.takeOutRepoProvider.get();
    }

    public static MembersInjector<PaymentRepository> create(Provider<OrderConverter> converterProvider, Provider<AccountApi> authRepoProvider, Provider<TakeoutService> takeOutRepoProvider) {
        return new PaymentRepositoryMembersInjector(converterProvider, authRepoProvider, takeOutRepoProvider);
    }
}
