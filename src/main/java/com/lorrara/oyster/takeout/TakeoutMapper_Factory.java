/*
 * Dagger factory whose get() creates a new TakeoutMapper and runs the members injector on it
 * before returning it. Each caller therefore gets a separate, already-injected instance.
 */
package com.lorrara.oyster.takeout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TakeoutMapper_Factory implements Factory<TakeoutMapper> {
    private final MembersInjector<TakeoutMapper> provider;

    private TakeoutMapper_Factory(MembersInjector<TakeoutMapper> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<TakeoutMapper> create(MembersInjector<TakeoutMapper> provider) {
        return new TakeoutMapper_Factory(provider);
    }

    @Override
    public final TakeoutMapper get() {
        return MembersInjectors.injectMembers(provider, new TakeoutMapper());
    }
}
