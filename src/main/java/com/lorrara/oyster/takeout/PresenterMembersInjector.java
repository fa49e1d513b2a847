package com.lorrara.oyster.takeout;

import com.lorrara.oyster.position.location.PositionRepository;

public final class PresenterMembersInjector implements b.a_2 {
    private final javax.a.a_2<PositionRepository> positionRepoProvider;
    private final javax.a.a_2<TakeoutService> takeOutRepoProvider;

    /**
     * Takes takeOutRepo before positionRepo, the reverse of the field order. create uses the same
     * order.
     */
    private PresenterMembersInjector(javax.a.a_2<TakeoutService> takeOutRepoProvider, javax.a.a_2<PositionRepository> positionRepoProvider) {
        assert takeOutRepoProvider != null;
        this.takeOutRepoProvider = takeOutRepoProvider;
        assert positionRepoProvider != null;
        this.positionRepoProvider = positionRepoProvider;
    }

    public static b.a_2<TakeOutPresenterImpl> create(javax.a.a_2<TakeoutService> takeOutRepoProvider, javax.a.a_2<PositionRepository> positionRepoProvider) {
        return new PresenterMembersInjector(takeOutRepoProvider, positionRepoProvider);
    }

    @Override
    public final void a(Object obj) {
        TakeOutPresenterImpl instance = (TakeOutPresenterImpl) obj;
        // A null target fails at once instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Until this runs both fields are null, and loadMerchants or setReceiveTime would throw
        // NullPointerException.
        instance.takeOutRepo = takeOutRepoProvider.a();
        instance.positionRepo = positionRepoProvider.a();
    }
}
