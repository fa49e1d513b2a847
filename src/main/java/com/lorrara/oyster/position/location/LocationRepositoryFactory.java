/*
 * Dagger factory that creates each LocationRepository with its no-argument constructor, runs the
 * members injector on it, and only then returns it from get(). Because of that order, the instance
 * never leaves get() without injection.
 */
package com.lorrara.oyster.position.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocationRepositoryFactory implements Factory {
    private final MembersInjector<LocationRepository> provider;

    private LocationRepositoryFactory(MembersInjector<LocationRepository> membersInjector) {
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    public static Factory<LocationRepository> create(MembersInjector<LocationRepository> membersInjector) {
        return new LocationRepositoryFactory(membersInjector);
    }

    @Override
    public final Object get() {
        return MembersInjectors.injectMembers(this.provider, new LocationRepository());
    }
}
