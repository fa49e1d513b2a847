package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.TreatService;

/**
 * Sets the public repo fields of ApproverPresenterImpl. Until this runs both are null, and the
 * presenter's null checks on them apply.
 */
public final class ApproverPresenterImpl_MembersInjector implements b.a_2<ApproverPresenterImpl> {
    private final javax.a.a_2<ReimbursementApi> reimburseRepoProvider;
    private final javax.a.a_2<TreatService> treatRepoProvider;

    private ApproverPresenterImpl_MembersInjector(
            javax.a.a_2<ReimbursementApi> reimburseRepoProvider,
            javax.a.a_2<TreatService> treatRepoProvider) {
        assert reimburseRepoProvider != null;
        this.reimburseRepoProvider = reimburseRepoProvider;
        assert treatRepoProvider != null;
        this.treatRepoProvider = treatRepoProvider;
    }

    @Override
    public final void a(ApproverPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // With the providers from DaggerApproverComponent, each fetch calls the matching
        // AppComponent getter again.
        instance.reimburseRepo = reimburseRepoProvider.a();
        instance.treatRepo = treatRepoProvider.a();
    }

    public static b.a_2<ApproverPresenterImpl> create(
            javax.a.a_2<ReimbursementApi> reimburseRepoProvider,
            javax.a.a_2<TreatService> treatRepoProvider) {
        return new ApproverPresenterImpl_MembersInjector(reimburseRepoProvider, treatRepoProvider);
    }
}
