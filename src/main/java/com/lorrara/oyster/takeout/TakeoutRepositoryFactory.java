/*
 * Dagger factory for TakeoutRepositoryImpl: each get constructs a new instance with the
 * no-argument constructor and runs the stored members injector on it before returning it.
 */
package com.lorrara.oyster.takeout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TakeoutRepositoryFactory implements Factory<TakeoutRepositoryImpl> {
    private final MembersInjector<TakeoutRepositoryImpl> provider;

    private TakeoutRepositoryFactory(MembersInjector<TakeoutRepositoryImpl> membersInjector) {
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    public static Factory<TakeoutRepositoryImpl> create(MembersInjector<TakeoutRepositoryImpl> membersInjector) {
        return new TakeoutRepositoryFactory(membersInjector);
    }

    @Override
    public final TakeoutRepositoryImpl get() {
        // injectMembers hands back the object it filled in, so the cast applies to the instance
        // just created, now with both fields set.
        return (TakeoutRepositoryImpl) MembersInjectors.injectMembers(this.provider, new TakeoutRepositoryImpl());
    }
}
