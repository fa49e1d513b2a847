/*
 * Sets the public authRepo field of a ReimbursementRemoteApi from the AccountApi provider. That
 * field is what the remote API passes to createApi to build its authenticated requests.
 */
package com.lorrara.oyster.reimbursement;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountApi;
import javax.inject.Provider;

public final class ReimbursementRemoteApiMembersInjector implements MembersInjector<ReimbursementRemoteApi> {
    private final Provider<AccountApi> authRepoProvider;

    private ReimbursementRemoteApiMembersInjector(Provider<AccountApi> authRepoProvider) {
        assert authRepoProvider != null;
        this.authRepoProvider = authRepoProvider;
    }

    public static MembersInjector<ReimbursementRemoteApi> create(Provider<AccountApi> authRepoProvider) {
        return new ReimbursementRemoteApiMembersInjector(authRepoProvider);
    }

    @Override
    public void injectMembers(ReimbursementRemoteApi instance) {
        // A null instance is rejected before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh get runs for each injected instance, so sharing depends on the AccountApi
        // provider.
        instance.authRepo = authRepoProvider.get();
    }
}
