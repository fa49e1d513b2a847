/*
 * Dagger factory that obtains a CacheManager for the current Application.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Application;

import com.lorrara.oyster.common.cache.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CostCenterManagerProvider implements Factory {
    private final AppModule module;

    /**
     * Queried on every get(), so the Application is whatever this provider yields at that moment.
     */
    private final javax.inject.Provider<Application> applicationProvider;

    private CostCenterManagerProvider(AppModule module, javax.inject.Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The second argument is a provider, not an Application; it is resolved only when get() runs.
     */
    public static Factory<CacheManager> create(AppModule module, javax.inject.Provider<Application> application) {
        return new CostCenterManagerProvider(module, application);
    }

    @Override
    public final Object get() {
        // Delegates to CacheManager.getInstance through AppModule's static method, so whether the
        // same manager comes back each time depends on getInstance. A null result throws a
        // NullPointerException with this message.
        return (CacheManager) Preconditions.checkNotNull(AppModule.provideCostCenterManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
