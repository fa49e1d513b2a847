/*
 * Dagger factory for the abstract TakeOutPresenter: get takes a TakeOutPresenterImpl from the
 * injected provider, passes it through TakeOutModule.asPresenter, which returns it unchanged, and
 * rejects a null result.
 */
package com.lorrara.oyster.takeout;

public final class PresenterFactoryModule implements dagger.internal.Factory {
    private final TakeOutModule module;
    private final javax.inject.Provider<TakeOutPresenterImpl> presenterProvider;

    private PresenterFactoryModule(TakeOutModule module, javax.inject.Provider<TakeOutPresenterImpl> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.internal.Factory<TakeOutPresenter> create(TakeOutModule module, javax.inject.Provider<TakeOutPresenterImpl> presenterProvider) {
        return new PresenterFactoryModule(module, presenterProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so whether each call yields a new presenter depends only on the
        // provider passed to create.
        return (TakeOutPresenter) dagger.internal.Preconditions.checkNotNull(TakeOutModule.asPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
