/*
 * Fills the authRepo field of an existing AccountRepositoryImpl from repoProvider; the factory
 * calls it right after construction, and each injection asks the provider again.
 */
package com.lorrara.oyster.account;

public final class AccountRepositoryImpl_MembersInjector
        implements dagger.MembersInjector<AccountRepositoryImpl> {
    private final javax.inject.Provider<AccountApi> repoProvider;

    private AccountRepositoryImpl_MembersInjector(javax.inject.Provider<AccountApi> repoProvider) {
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static dagger.MembersInjector<AccountRepositoryImpl> create(
            javax.inject.Provider<AccountApi> repoProvider) {
        return new AccountRepositoryImpl_MembersInjector(repoProvider);
    }

    @Override
    public final void injectMembers(AccountRepositoryImpl instance) {
        // A null target is rejected up front so the failure names the injection rather than a
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = repoProvider.get();
    }
}
