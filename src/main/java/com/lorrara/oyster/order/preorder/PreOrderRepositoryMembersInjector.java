/*
 * Fills the repository's authRepo field after construction, taking a value from the AccountApi
 * provider on each injectMembers call. PreOrderRepositoryFactory runs it on every instance it
 * creates.
 */
package com.lorrara.oyster.order.preorder;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountApi;
import javax.inject.Provider;

public final class PreOrderRepositoryMembersInjector implements MembersInjector<PreOrderRepositoryImpl> {
    private final Provider<AccountApi> authRepoProvider;

    private PreOrderRepositoryMembersInjector(Provider<AccountApi> provider) {
        assert provider != null;
        this.authRepoProvider = provider;
    }

    @Override
    public final void injectMembers(PreOrderRepositoryImpl preOrderRepositoryImpl) {
        // A null target is rejected up front rather than failing on the field write below.
        if (preOrderRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        preOrderRepositoryImpl.authRepo = (AccountApi) this.authRepoProvider.get();
    }

    public static MembersInjector<PreOrderRepositoryImpl> create(Provider<AccountApi> provider) {
        return new PreOrderRepositoryMembersInjector(provider);
    }
}
