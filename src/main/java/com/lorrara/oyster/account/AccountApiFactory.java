/*
 * Supplies the AccountApi binding by taking an AccountApiImpl from its provider and returning it
 * typed as the interface.
 */
package com.lorrara.oyster.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class AccountApiFactory implements Factory<AccountApi> {
    private final Provider<AccountApiImpl> implProvider;
    private final ApiModule module;

    public static Factory<AccountApi> create(ApiModule apiModule, Provider<AccountApiImpl> provider) {
        return new AccountApiFactory(apiModule, provider);
    }

    private AccountApiFactory(ApiModule apiModule, Provider<AccountApiImpl> provider) {
        assert apiModule != null;
        this.module = apiModule;
        assert provider != null;
        this.implProvider = provider;
    }

    @Override
    public final AccountApi get() {
        // Each get calls the provider again, so any caching depends on how that provider was
        // built.
        AccountApiImpl impl = this.implProvider.get();
        Intrinsics.checkParameterIsNotNull(impl, "impl");
        // The implementation is checked twice for null, once as a parameter and once as a provided
        // value, so a null from the provider fails here rather than reaching callers.
        return (AccountApi) Preconditions.checkNotNull((AccountApi) impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
