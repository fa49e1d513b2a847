/*
 * Dagger factory that supplies a DishAdapter. Each get() asks applicationProvider for the
 * Application and passes it to the module's static provideCartRepository. A null from that method
 * becomes a NullPointerException carrying the Preconditions message.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import com.lorrara.oyster.takeout.pickdish.DishAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickDishCacheFactory implements Factory<DishAdapter> {
    private final TakeOutMerchantMenuModule module;

    private final Provider<Application> applicationProvider;

    private PickDishCacheFactory(TakeOutMerchantMenuModule module, Provider<Application> applicationProvider) {
        // These asserts check only when the JVM has assertions enabled. Otherwise a null provider
        // is stored and fails only when get() calls it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<DishAdapter> create(TakeOutMerchantMenuModule module, Provider<Application> applicationProvider) {
        return new PickDishCacheFactory(module, applicationProvider);
    }

    @Override
    public final DishAdapter get() {
        return Preconditions.checkNotNull(
                TakeOutMerchantMenuModule.provideCartRepository(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
