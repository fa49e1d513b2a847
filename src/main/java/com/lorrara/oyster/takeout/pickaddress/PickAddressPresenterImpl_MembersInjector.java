/*
 * Sets positionRepo and takeOutRepo on a PickAddressPresenterImpl from their providers.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.TakeoutService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PickAddressPresenterImpl_MembersInjector implements MembersInjector<PickAddressPresenterImpl> {
    private final Provider<PositionRepository> positionRepoProvider;
    private final Provider<TakeoutService> takeOutRepoProvider;

    private PickAddressPresenterImpl_MembersInjector(Provider<PositionRepository> provider, Provider<TakeoutService> provider2) {
        assert provider != null;
        this.positionRepoProvider = provider;
        assert provider2 != null;
        this.takeOutRepoProvider = provider2;
    }

    public static MembersInjector<PickAddressPresenterImpl> create(Provider<PositionRepository> provider, Provider<TakeoutService> provider2) {
        return new PickAddressPresenterImpl_MembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(PickAddressPresenterImpl pickAddressPresenterImpl) {
        // A null target fails here, before either provider is asked.
        if (pickAddressPresenterImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // In the component both providers read the AppComponent on each call, so every injection
        // fetches the repositories anew. A null from the AppComponent throws NullPointerException
        // before the field is assigned.
        pickAddressPresenterImpl.positionRepo = (PositionRepository) this.positionRepoProvider.get();
        pickAddressPresenterImpl.takeOutRepo = (TakeoutService) this.takeOutRepoProvider.get();
    }
}
