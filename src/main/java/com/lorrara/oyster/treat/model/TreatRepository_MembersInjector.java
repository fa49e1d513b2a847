/*
 * Dagger members injector that sets TreatRepository.authRepo from a Provider of AccountApi. Each
 * injectMembers call asks the provider again, so the provider's scope decides whether repositories
 * share one AccountApi.
 */
package com.lorrara.oyster.treat.model;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountApi;
import javax.inject.Provider;

public final class TreatRepository_MembersInjector implements MembersInjector<TreatRepository> {
    private final Provider<AccountApi> authRepoProvider;

    private TreatRepository_MembersInjector(Provider<AccountApi> authRepoProvider) {
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
    }

    public static MembersInjector<TreatRepository> create(Provider<AccountApi> authRepoProvider) {
        return new TreatRepository_MembersInjector(authRepoProvider);
    }

    @Override
    public final void injectMembers(TreatRepository instance) {
        TreatRepository treatRepository = instance;
        if (treatRepository == null) {
            // A null target fails immediately with a NullPointerException instead of failing later
            // on field access.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            treatRepository.authRepo = (AccountApi) this.authRepoProvider.get();
        }
    }
}
