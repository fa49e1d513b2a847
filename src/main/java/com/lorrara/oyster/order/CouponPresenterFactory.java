/*
 * Provides the CouponPresenter binding by taking a CouponPresenterImpl from its provider and
 * passing it through CouponModule.providePresenter. The component wraps this factory in
 * DoubleCheck.
 */
package com.lorrara.oyster.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponPresenterFactory implements Factory<CouponPresenter> {
    private final CouponModule module;
    /**
     * Despite its name, this supplies CouponPresenterImpl instances, not views.
     */
    private final Provider<CouponPresenterImpl> viewProvider;

    private CouponPresenterFactory(CouponModule couponModule, Provider<CouponPresenterImpl> provider) {
        assert couponModule != null;
        this.module = couponModule;
        assert provider != null;
        this.viewProvider = provider;
    }

    public static Factory<CouponPresenter> create(CouponModule couponModule, Provider<CouponPresenterImpl> provider) {
        return new CouponPresenterFactory(couponModule, provider);
    }

    @Override
    public final CouponPresenter get() {
        // If providePresenter returns null, this throws NullPointerException with this message.
        return Preconditions.checkNotNull(CouponModule.providePresenter(this.viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
