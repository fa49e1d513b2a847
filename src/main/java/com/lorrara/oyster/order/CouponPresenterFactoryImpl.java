/*
 * Creates CouponPresenterImpl objects. Each get() builds a new presenter around the view from the
 * view provider, then runs the members injector to set its order and account services.
 */
package com.lorrara.oyster.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CouponPresenterFactoryImpl implements Factory<CouponPresenterImpl> {
    private final MembersInjector<CouponPresenterImpl> injector;
    private final Provider<CouponView> viewProvider;

    private CouponPresenterFactoryImpl(MembersInjector<CouponPresenterImpl> membersInjector, Provider<CouponView> provider) {
        assert membersInjector != null;
        this.injector = membersInjector;
        assert provider != null;
        this.viewProvider = provider;
    }

    public static Factory<CouponPresenterImpl> create(MembersInjector<CouponPresenterImpl> membersInjector, Provider<CouponView> provider) {
        return new CouponPresenterFactoryImpl(membersInjector, provider);
    }

    @Override
    public final CouponPresenterImpl get() {
        // Construction must come first. MembersInjectors.injectMembers applies the injector and
        // returns the same presenter, so its service fields are set before anyone receives it.
        return MembersInjectors.injectMembers(this.injector, new CouponPresenterImpl(this.viewProvider.get()));
    }
}
