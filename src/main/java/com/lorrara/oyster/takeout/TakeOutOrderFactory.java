/*
 * Supplies TakeoutPresenter instances through the static create method, which pairs a module with
 * a PickDishPresenter provider.
 */
package com.lorrara.oyster.takeout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the PickDishPresenter provider on every get() and passes the result to provideMenuView to get
 * a TakeoutPresenter.
 */
public final class TakeOutOrderFactory implements Factory<TakeoutPresenter> {
    private final TakeOutMerchantMenuModule module;

    private final Provider<PickDishPresenter> orderPresenterProvider;

    /**
     * The asserts guard only when assertions are enabled. A null provider otherwise passes and
     * fails on the first get().
     */
    private TakeOutOrderFactory(TakeOutMerchantMenuModule module, Provider<PickDishPresenter> orderPresenterProvider) {
        assert module != null;
        this.module = module;
        assert orderPresenterProvider != null;
        this.orderPresenterProvider = orderPresenterProvider;
    }

    public static Factory<TakeoutPresenter> create(TakeOutMerchantMenuModule module, Provider<PickDishPresenter> orderPresenterProvider) {
        return new TakeOutOrderFactory(module, orderPresenterProvider);
    }

    @Override
    public final TakeoutPresenter get() {
        // If provideMenuView returns null, checkNotNull throws NullPointerException with this
        // message, so get() never yields null.
        return Preconditions.checkNotNull(
                TakeOutMerchantMenuModule.provideMenuView(orderPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
