/*
 * Dagger factory exposing the module's Activity as a Context.
 */
package com.lorrara.oyster.common.injection.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
    private final ActivityModule module;

    private ContextProvider(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(ActivityModule module) {
        return new ContextProvider(module);
    }

    @Override
    public final Object get() {
        // The same object ActivityProvider returns, only typed as Context; null fails here with a
        // NullPointerException.
        return (Context) Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
