/*
 * Dagger factory that supplies a MenuLoader. Each get() takes a PickDishPresenter from
 * dataProvider and passes it to the static provideMenuModel. A null result throws
 * NullPointerException and is never returned.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.MenuLoader;
import com.lorrara.oyster.takeout.pickdish.PickDishPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickDishStateFactory implements Factory<MenuLoader> {
    private final TakeOutMerchantMenuModule module;

    private final Provider<PickDishPresenter> dataProvider;

    private PickDishStateFactory(TakeOutMerchantMenuModule module, Provider<PickDishPresenter> dataProvider) {
        assert module != null;
        this.module = module;
        // This assert runs only with assertions enabled. Without them, a null dataProvider is
        // accepted here and fails on the first get().
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static Factory<MenuLoader> create(TakeOutMerchantMenuModule module, Provider<PickDishPresenter> dataProvider) {
        return new PickDishStateFactory(module, dataProvider);
    }

    @Override
    public final MenuLoader get() {
        return Preconditions.checkNotNull(
                TakeOutMerchantMenuModule.provideMenuModel(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
