/*
 * Sets the service and position repository fields on an already constructed TakeOutPresenterImpl
 * from two providers. Because these fields are assigned only after construction, they are still
 * null inside the presenter's constructor.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.position.location.PositionRepository;

public final class PresenterMembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<PositionRepository> positionRepoProvider;
    private final javax.inject.Provider<TakeoutService> takeOutRepoProvider;

    /**
     * Parameters come service first, then position, which is the reverse of the field
     * declarations; create keeps this same order.
     */
    private PresenterMembersInjector(javax.inject.Provider<TakeoutService> takeOutRepoProvider, javax.inject.Provider<PositionRepository> positionRepoProvider) {
        assert takeOutRepoProvider != null;
        this.takeOutRepoProvider = takeOutRepoProvider;
        assert positionRepoProvider != null;
        this.positionRepoProvider = positionRepoProvider;
    }

    public static dagger.MembersInjector<TakeOutPresenterImpl> create(javax.inject.Provider<TakeoutService> takeOutRepoProvider, javax.inject.Provider<PositionRepository> positionRepoProvider) {
        return new PresenterMembersInjector(takeOutRepoProvider, positionRepoProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        TakeOutPresenterImpl instance = (TakeOutPresenterImpl) obj;
        // A null target is rejected with an explicit message before either provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.takeOutRepo = takeOutRepoProvider.get();
        instance.positionRepo = positionRepoProvider.get();
    }
}
