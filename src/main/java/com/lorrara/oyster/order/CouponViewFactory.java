/*
 * Supplies the CouponView held by a CouponModule. The component wraps this factory in DoubleCheck,
 * so the first view it returns is reused.
 */
package com.lorrara.oyster.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponViewFactory implements Factory<CouponView> {
    private final CouponModule module;

    private CouponViewFactory(CouponModule couponModule) {
        assert couponModule != null;
        this.module = couponModule;
    }

    public static Factory<CouponView> create(CouponModule couponModule) {
        return new CouponViewFactory(couponModule);
    }

    @Override
    public final CouponView get() {
        // The module's constructor already rejects a null view, and the field is final.
        return Preconditions.checkNotNull(this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
