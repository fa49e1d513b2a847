/*
 * Binds the MerchantService interface to the MerchantServiceImpl supplied by serviceProvider, so
 * callers asking for the interface receive that implementation.
 */
package com.lorrara.oyster.merchant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MerchantServiceProvider implements Factory {
    private final MerchantModule module;
    private final Provider<MerchantServiceImpl> serviceProvider;

    private MerchantServiceProvider(MerchantModule merchantModule, Provider<MerchantServiceImpl> provider) {
        assert merchantModule != null;
        this.module = merchantModule;
        assert provider != null;
        this.serviceProvider = provider;
    }

    public static Factory<MerchantService> create(MerchantModule merchantModule, Provider<MerchantServiceImpl> provider) {
        return new MerchantServiceProvider(merchantModule, provider);
    }

    @Override
    public final Object get() {
        // Returns whatever serviceProvider yields, whether fresh or shared. A null value makes
        // checkNotNull throw NullPointerException with this message.
        return (MerchantService) Preconditions.checkNotNull(this.serviceProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
