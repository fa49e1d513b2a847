/*
 * Dagger factory that returns the module's stored Activity on every get() call.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory {
    private final ActivityModule module;

    private ActivityProvider(ActivityModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvider(module);
    }

    @Override
    public final Object get() {
        // A null activity is not caught at construction; it surfaces here as a
        // NullPointerException.
        return (Activity) Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
