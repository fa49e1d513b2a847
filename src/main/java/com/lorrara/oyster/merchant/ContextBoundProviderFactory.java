/*
 * Supplies MerchantAdapter instances for dependency injection. Each get call builds a new adapter
 * from the Context that contextProvider returns, runs the members injector on it, then returns it.
 */
package com.lorrara.oyster.merchant;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ContextBoundProviderFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final MembersInjector<MerchantAdapter> delegateProvider;

    /**
     * These asserts run only when assertions are enabled. Without them, null arguments are stored
     * here and fail later inside get.
     */
    private ContextBoundProviderFactory(MembersInjector<MerchantAdapter> membersInjector, Provider<Context> provider) {
        assert membersInjector != null;
        this.delegateProvider = membersInjector;
        assert provider != null;
        this.contextProvider = provider;
    }

    public static Factory<MerchantAdapter> create(MembersInjector<MerchantAdapter> membersInjector, Provider<Context> provider) {
        return new ContextBoundProviderFactory(membersInjector, provider);
    }

    @Override
    public final Object get() {
        // The adapter is constructed with the context before injection, so injected fields are not
        // yet set while its constructor runs.
        return (MerchantAdapter) MembersInjectors.injectMembers(this.delegateProvider, new MerchantAdapter((Context) this.contextProvider.get()));
    }
}
