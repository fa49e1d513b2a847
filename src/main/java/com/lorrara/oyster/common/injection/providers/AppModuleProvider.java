/*
 * Dagger factory that hands back the module instance itself.
 */
package com.lorrara.oyster.common.injection.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvider implements Factory {
    private final AppModule module;

    private AppModuleProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<AppModule> create(AppModule module) {
        return new AppModuleProvider(module);
    }

    @Override
    public final Object get() {
        // Returns the very object passed to create; the null check matters only when assertions
        // are off and null was passed.
        return (AppModule) Preconditions.checkNotNull(module, "Cannot return null from a non-@Nullable @Provides method");
    }
}
