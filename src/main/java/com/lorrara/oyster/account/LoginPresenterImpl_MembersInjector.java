/*
 * Sets authRepo on an already constructed LoginPresenterImpl from repoProvider;
 * LoginPresenterImpl_Factory calls it right after construction.
 */
package com.lorrara.oyster.account;

public final class LoginPresenterImpl_MembersInjector
        implements dagger.MembersInjector<LoginPresenterImpl> {
    private final javax.inject.Provider<AccountApi> repoProvider;

    private LoginPresenterImpl_MembersInjector(javax.inject.Provider<AccountApi> repoProvider) {
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static dagger.MembersInjector<LoginPresenterImpl> create(
            javax.inject.Provider<AccountApi> repoProvider) {
        return new LoginPresenterImpl_MembersInjector(repoProvider);
    }

    @Override
    public final void injectMembers(LoginPresenterImpl instance) {
        // A null target fails here with a NullPointerException naming the injection, before the
        // provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = repoProvider.get();
    }
}
