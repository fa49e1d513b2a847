/*
 * Dagger members injector that fills PositionPresenterImpl.positionRepo from a provider, taking
 * one repository for each injected instance.
 */
package com.lorrara.oyster.position;

import dagger.MembersInjector;
import com.lorrara.oyster.position.location.PositionRepository;
import javax.inject.Provider;

public final class PositionPresenterMembersInjector implements MembersInjector<PositionPresenterImpl> {
    private final Provider<PositionRepository> positionRepoProvider;

    private PositionPresenterMembersInjector(Provider<PositionRepository> positionRepoProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert positionRepoProvider != null;
        this.positionRepoProvider = positionRepoProvider;
    }

    @Override
    public final void injectMembers(PositionPresenterImpl instance) {
        // A null target throws NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.positionRepo = this.positionRepoProvider.get();
        }
    }

    public static MembersInjector<PositionPresenterImpl> create(Provider<PositionRepository> positionRepoProvider) {
        return new PositionPresenterMembersInjector(positionRepoProvider);
    }
}
