/*
 * Dagger factory exposing the module's OysterApplication as an Application.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory {
    private final AppModule module;

    private ApplicationProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationProvider(module);
    }

    @Override
    public final Object get() {
        // Reads module.application on each call, so a reassigned field is seen here; null throws a
        // NullPointerException at this point.
        return (Application) Preconditions.checkNotNull(module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
