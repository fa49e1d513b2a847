/*
 * Supplies the MenuView stored in MenuModule. Preconditions.checkNotNull throws if the module was
 * built with a null view. MenuComponentImpl memoizes this factory with DoubleCheck.
 */
package com.lorrara.oyster.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideViewFactory implements Factory<MenuView> {
    private final MenuModule module;

    private MenuModule_ProvideViewFactory(MenuModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MenuView get() {
        return Preconditions.checkNotNull(this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MenuView> create(MenuModule module) {
        return new MenuModule_ProvideViewFactory(module);
    }
}
