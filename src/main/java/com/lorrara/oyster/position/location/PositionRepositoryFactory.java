/*
 * Dagger factory that builds a PositionRepositoryImpl around a LocationRepository taken from its
 * provider.
 */
package com.lorrara.oyster.position.location;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PositionRepositoryFactory implements Factory<PositionRepositoryImpl> {

    private final Provider<LocationRepository> remoteProvider;

    private PositionRepositoryFactory(Provider<LocationRepository> remoteProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public PositionRepositoryImpl get() {
        // Each get makes a new instance with its own selected position; nothing is cached here, so
        // callers needing one shared repository must scope it elsewhere.
        return new PositionRepositoryImpl(this.remoteProvider.get());
    }

    public static Factory<PositionRepositoryImpl> create(Provider<LocationRepository> remoteProvider) {
        return new PositionRepositoryFactory(remoteProvider);
    }
}
