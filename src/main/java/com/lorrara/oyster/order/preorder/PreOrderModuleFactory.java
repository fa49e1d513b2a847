/*
 * Supplies the pre-order repository to Dagger under its interface type. get takes an
 * implementation from the injected provider, rejects a null one and returns it as a
 * PreOrderRepository. create is the only way to build the factory, since the constructor is
 * private.
 */
package com.lorrara.oyster.order.preorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class PreOrderModuleFactory implements Factory {
    private final PreOrderModule module;
    private final Provider<PreOrderRepositoryImpl> repoProvider;

    private PreOrderModuleFactory(PreOrderModule preOrderModule, Provider<PreOrderRepositoryImpl> provider) {
        assert preOrderModule != null;
        this.module = preOrderModule;
        assert provider != null;
        this.repoProvider = provider;
    }

    @Override
    public final PreOrderRepository get() {
        // Each call asks the provider again, so whether the same repository comes back depends on
        // how that provider is scoped.
        PreOrderRepositoryImpl repo = (PreOrderRepositoryImpl) this.repoProvider.get();
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        // The cast widens the implementation to its interface; a null from the provider has
        // already thrown at the Kotlin parameter check above, before Preconditions sees it.
        return (PreOrderRepository) Preconditions.checkNotNull((PreOrderRepository) repo, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreOrderRepository> create(PreOrderModule preOrderModule, Provider<PreOrderRepositoryImpl> provider) {
        return new PreOrderModuleFactory(preOrderModule, provider);
    }
}
