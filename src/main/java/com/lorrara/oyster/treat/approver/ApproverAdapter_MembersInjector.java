package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.main.profile.UserProfile;

/**
 * Assigns ApproverAdapter.mainRepo, which the constructor leaves unset.
 */
public final class ApproverAdapter_MembersInjector implements b.a_2<ApproverAdapter> {
    private final javax.a.a_2<UserProfile> mainRepoProvider;

    private ApproverAdapter_MembersInjector(javax.a.a_2<UserProfile> mainRepoProvider) {
        assert mainRepoProvider != null;
        this.mainRepoProvider = mainRepoProvider;
    }

    @Override
    public final void a(ApproverAdapter instance) {
        // A null instance is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mainRepo = mainRepoProvider.a();
    }

    public static b.a_2<ApproverAdapter> create(
            javax.a.a_2<UserProfile> mainRepoProvider) {
        return new ApproverAdapter_MembersInjector(mainRepoProvider);
    }
}
