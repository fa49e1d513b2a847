/*
 * Dagger members injector that sets LocationRepository's two public fields, context and authRepo,
 * from its two providers; LocationRepositoryFactory runs it on each new instance. Both providers
 * are asked again on every injection, so whether instances share an Application or an AccountApi
 * depends on how those providers are scoped.
 */
package com.lorrara.oyster.position.location;

import android.app.Application;

import com.lorrara.oyster.account.AccountApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationRepositoryMembersInjector implements MembersInjector {
    private final Provider<Application> contextProvider;
    private final Provider<AccountApi> authRepoProvider;

    private LocationRepositoryMembersInjector(Provider<Application> contextProvider, Provider<AccountApi> authRepoProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
    }

    public static MembersInjector<LocationRepository> create(Provider<Application> contextProvider, Provider<AccountApi> authRepoProvider) {
        return new LocationRepositoryMembersInjector(contextProvider, authRepoProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        LocationRepository locationRepository = (LocationRepository) obj;
        // A null target fails with NullPointerException instead of being skipped.
        if (locationRepository == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        locationRepository.context = this.contextProvider.get();
        locationRepository.authRepo = this.authRepoProvider.get();
    }
}
