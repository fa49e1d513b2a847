/*
 * Supplies a TreatService by taking a TreatServiceImpl from its provider and handing it out under
 * the interface type. Each get call asks the provider again, so whether instances are shared
 * depends on that provider. The two null checks in get throw if the provider yields null. The
 * asserts in the constructor run only when assertions are enabled.
 */
package com.lorrara.oyster.treat.model;

public final class TreatModuleFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TreatServiceImpl> repoProvider;
    private final TreatModule treatModule;

    private TreatModuleFactory(TreatModule treatModule, javax.inject.Provider<TreatServiceImpl> repoProvider) {
        super();
        assert treatModule != null;
        this.treatModule = treatModule;
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static dagger.internal.Factory<TreatService> create(TreatModule module, javax.inject.Provider<TreatServiceImpl> repo) {
        return new TreatModuleFactory(module, repo);
    }

    @Override
    public final Object get() {
        TreatServiceImpl repo = repoProvider.get();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(repo, "repo");
        TreatService proxy = (TreatService) dagger.internal.Preconditions.checkNotNull((TreatService)repo, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
