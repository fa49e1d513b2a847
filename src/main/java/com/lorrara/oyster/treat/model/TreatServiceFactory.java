/*
 * Builds a new TreatServiceImpl on each get call, around whatever TreatRepository its provider
 * returns. TreatModuleFactory can then take those instances through a provider of
 * TreatServiceImpl.
 */
package com.lorrara.oyster.treat.model;

public final class TreatServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TreatRepository> repoProvider;

    private TreatServiceFactory(javax.inject.Provider<TreatRepository> repoProvider) {
        super();
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static dagger.internal.Factory<TreatServiceImpl> create(javax.inject.Provider<TreatRepository> repoProvider) {
        return new TreatServiceFactory(repoProvider);
    }

    @Override
    public final Object get() {
        return new TreatServiceImpl(repoProvider.get());
    }
}
