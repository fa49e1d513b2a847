/*
 * Dagger factory that exposes the concrete PositionRepositoryImpl under the PositionRepository
 * interface, taking the instance from another provider.
 */
package com.lorrara.oyster.position.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PositionModuleProvideRepositoryFactory implements Factory<PositionRepository> {
    private final PositionModule module;
    private final Provider<PositionRepositoryImpl> repositoryProvider;

    @Override
    public final PositionRepository get() {
        // Each get asks the provider again and throws NullPointerException if it returns null, so
        // callers never receive a null repository.
        return (PositionRepository)Preconditions.checkNotNull(this.repositoryProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private PositionModuleProvideRepositoryFactory(PositionModule module, Provider<PositionRepositoryImpl> repositoryProvider) {
        // Both checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<PositionRepository> create(PositionModule module, Provider<PositionRepositoryImpl> repositoryProvider) {
        return new PositionModuleProvideRepositoryFactory(module, repositoryProvider);
    }
}
