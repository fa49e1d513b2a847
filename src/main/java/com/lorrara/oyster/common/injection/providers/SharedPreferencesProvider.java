/*
 * Dagger factory returning the application's default SharedPreferences.
 */
package com.lorrara.oyster.common.injection.providers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesProvider implements Factory {
    private final AppModule module;

    private SharedPreferencesProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SharedPreferences> create(AppModule module) {
        return new SharedPreferencesProvider(module);
    }

    @Override
    public final Object get() {
        // Resolved on each call from the current module.application; a null return becomes a
        // NullPointerException with this message.
        return (SharedPreferences) Preconditions.checkNotNull(PreferenceManager.getDefaultSharedPreferences(module.application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
