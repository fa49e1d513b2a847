/*
 * Provides a PickAddressPresenter by taking an implementation from its provider and passing it
 * through PickAddressModule.providePresenter, which returns that same object.
 */
package com.lorrara.oyster.takeout.pickaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickAddressModule_ProvidePresenterFactory implements Factory<PickAddressPresenter> {
    private final PickAddressModule module;
    private final Provider<PickAddressPresenterImpl> presenterProvider;

    private PickAddressModule_ProvidePresenterFactory(PickAddressModule pickAddressModule, Provider<PickAddressPresenterImpl> provider) {
        assert pickAddressModule != null;
        this.module = pickAddressModule;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<PickAddressPresenter> create(PickAddressModule pickAddressModule, Provider<PickAddressPresenterImpl> provider) {
        return new PickAddressModule_ProvidePresenterFactory(pickAddressModule, provider);
    }

    @Override
    public final PickAddressPresenter get() {
        return (PickAddressPresenter) Preconditions.checkNotNull(PickAddressModule.providePresenter((PickAddressPresenterImpl) this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
