/*
 * Dagger factory that supplies a PickDishAdapter. Each get() fetches the Application from
 * applicationProvider and passes it to the static provideDishRepository. Preconditions turns a
 * null result into a NullPointerException.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import com.lorrara.oyster.takeout.pickdish.PickDishAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickDishStoreFactory implements Factory<PickDishAdapter> {
    private final TakeOutMerchantMenuModule module;

    private final Provider<Application> applicationProvider;

    private PickDishStoreFactory(TakeOutMerchantMenuModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        // This assert is skipped when assertions are disabled. A null provider then surfaces as an
        // exception inside get() instead.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<PickDishAdapter> create(TakeOutMerchantMenuModule module, Provider<Application> applicationProvider) {
        return new PickDishStoreFactory(module, applicationProvider);
    }

    @Override
    public final PickDishAdapter get() {
        return Preconditions.checkNotNull(
                TakeOutMerchantMenuModule.provideDishRepository(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
