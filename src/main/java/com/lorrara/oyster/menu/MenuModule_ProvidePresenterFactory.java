/*
 * Supplies MenuPresenter by taking a MenuPresenterImpl from the given provider and passing it
 * through MenuModule.providePresenter, which returns it unchanged. A null result throws through
 * Preconditions.checkNotNull.
 */
package com.lorrara.oyster.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvidePresenterFactory implements Factory<MenuPresenter> {
    private final MenuModule module;
    private final Provider<MenuPresenterImpl> presenterImplProvider;

    private MenuModule_ProvidePresenterFactory(MenuModule module, Provider<MenuPresenterImpl> presenterImplProvider) {
        assert module != null;
        this.module = module;
        assert presenterImplProvider != null;
        this.presenterImplProvider = presenterImplProvider;
    }

    @Override
    public MenuPresenter get() {
        return Preconditions.checkNotNull(
            MenuModule.providePresenter(this.presenterImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MenuPresenter> create(MenuModule module, Provider<MenuPresenterImpl> presenterImplProvider) {
        return new MenuModule_ProvidePresenterFactory(module, presenterImplProvider);
    }
}
