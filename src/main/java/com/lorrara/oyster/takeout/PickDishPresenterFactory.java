package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.PickDishView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view already held by the module, never a new one.
 */
public final class PickDishPresenterFactory implements Factory<PickDishView> {
    private final TakeOutMerchantMenuModule module;

    private PickDishPresenterFactory(TakeOutMerchantMenuModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PickDishView> create(TakeOutMerchantMenuModule module) {
        return new PickDishPresenterFactory(module);
    }

    @Override
    public final PickDishView get() {
        // module.mvpView is read at call time, so it must be set before get(). A null view throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
