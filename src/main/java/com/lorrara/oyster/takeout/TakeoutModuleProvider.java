/*
 * Dagger factory that supplies the TakeoutService binding by returning the TakeoutRepositoryImpl
 * from its repository provider, so the service and the repository are one object.
 */
package com.lorrara.oyster.takeout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class TakeoutModuleProvider implements Factory<TakeoutService> {
    private final TakeoutModule module;
    private final Provider<TakeoutRepositoryImpl> repositoryProvider;

    private TakeoutModuleProvider(TakeoutModule takeoutModule, Provider<TakeoutRepositoryImpl> provider) {
        assert takeoutModule != null;
        this.module = takeoutModule;
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static Factory<TakeoutService> create(TakeoutModule takeoutModule, Provider<TakeoutRepositoryImpl> provider) {
        return new TakeoutModuleProvider(takeoutModule, provider);
    }

    @Override
    public final TakeoutService get() {
        // Each get pulls from the provider, so whether the instance is shared depends on that
        // provider; a null result fails the Kotlin check named repo before Dagger's own null check
        // runs.
        TakeoutRepositoryImpl takeoutRepositoryImpl = (TakeoutRepositoryImpl) this.repositoryProvider.get();
        TakeoutRepositoryImpl takeoutRepositoryImpl2 = takeoutRepositoryImpl;
        Intrinsics.checkParameterIsNotNull(takeoutRepositoryImpl2, "repo");
        return (TakeoutService) Preconditions.checkNotNull((TakeoutService) takeoutRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
