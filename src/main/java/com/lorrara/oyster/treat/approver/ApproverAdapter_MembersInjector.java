/*
 * Fills ApproverAdapter's mainRepo field from a UserProfile provider after the adapter is
 * constructed, asking the provider again on each injectMembers call.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.main.profile.UserProfile;

public final class ApproverAdapter_MembersInjector implements dagger.MembersInjector<ApproverAdapter> {
    private final javax.inject.Provider<UserProfile> mainRepoProvider;

    private ApproverAdapter_MembersInjector(javax.inject.Provider<UserProfile> mainRepoProvider) {
        assert mainRepoProvider != null;
        this.mainRepoProvider = mainRepoProvider;
    }

    @Override
    public final void injectMembers(ApproverAdapter instance) {
        // Rejects a null adapter with an explicit message before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mainRepo = mainRepoProvider.get();
    }

    public static dagger.MembersInjector<ApproverAdapter> create(
            javax.inject.Provider<UserProfile> mainRepoProvider) {
        return new ApproverAdapter_MembersInjector(mainRepoProvider);
    }
}
