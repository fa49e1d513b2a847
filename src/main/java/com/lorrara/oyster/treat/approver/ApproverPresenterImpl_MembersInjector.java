/*
 * Sets ApproverPresenterImpl's reimburseRepo and treatRepo fields from two providers each time
 * injectMembers runs, with reimburseRepo set first. In DaggerApproverComponent both providers read
 * the services from the app component on every call and reject a null result, so a successful
 * injection leaves neither field null.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.TreatService;

public final class ApproverPresenterImpl_MembersInjector implements dagger.MembersInjector<ApproverPresenterImpl> {
    private final javax.inject.Provider<ReimbursementApi> reimburseRepoProvider;
    private final javax.inject.Provider<TreatService> treatRepoProvider;

    private ApproverPresenterImpl_MembersInjector(
            javax.inject.Provider<ReimbursementApi> reimburseRepoProvider,
            javax.inject.Provider<TreatService> treatRepoProvider) {
        assert reimburseRepoProvider != null;
        this.reimburseRepoProvider = reimburseRepoProvider;
        assert treatRepoProvider != null;
        this.treatRepoProvider = treatRepoProvider;
    }

    @Override
    public final void injectMembers(ApproverPresenterImpl instance) {
        // Rejects a null presenter with an explicit message before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.reimburseRepo = reimburseRepoProvider.get();
        instance.treatRepo = treatRepoProvider.get();
    }

    public static dagger.MembersInjector<ApproverPresenterImpl> create(
            javax.inject.Provider<ReimbursementApi> reimburseRepoProvider,
            javax.inject.Provider<TreatService> treatRepoProvider) {
        return new ApproverPresenterImpl_MembersInjector(reimburseRepoProvider, treatRepoProvider);
    }
}
