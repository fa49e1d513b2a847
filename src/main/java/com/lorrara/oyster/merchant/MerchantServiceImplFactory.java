/*
 * Dependency-injection factory that builds a MerchantServiceImpl from a repository provider.
 */
package com.lorrara.oyster.merchant;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MerchantServiceImplFactory implements Factory {
    private final Provider<MerchantRepository> repoProvider;

    private MerchantServiceImplFactory(Provider<MerchantRepository> provider) {
        assert provider != null;
        this.repoProvider = provider;
    }

    public static Factory<MerchantServiceImpl> create(Provider<MerchantRepository> provider) {
        return new MerchantServiceImplFactory(provider);
    }

    @Override
    public final Object get() {
        // Each call builds a new service and asks the provider for a repository again. Whether
        // that repository is shared depends on the provider.
        return new MerchantServiceImpl((MerchantRepository) this.repoProvider.get());
    }
}
