/*
 * Sets three fields of an existing ReimbursementPresenterImpl: the reimbursement API, the treat
 * service and the order service. Each comes from a fresh get on its own provider. create only
 * stores the providers, and nothing is resolved until injectMembers runs.
 * ReimbursementPresenterFactory calls injectMembers right after constructing the presenter.
 */
package com.lorrara.oyster.reimbursement;

import dagger.MembersInjector;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.treat.model.TreatService;
import javax.inject.Provider;

public final class ReimbursementPresenterMembersInjector implements MembersInjector<ReimbursementPresenterImpl> {
    private final Provider<ReimbursementApi> apiProvider;
    private final Provider<TreatService> treatRepositoryProvider;
    private final Provider<OrderService> orderRepositoryProvider;

    private ReimbursementPresenterMembersInjector(Provider<ReimbursementApi> apiProvider, Provider<TreatService> treatRepositoryProvider, Provider<OrderService> orderRepositoryProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException during injection.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert treatRepositoryProvider != null;
        this.treatRepositoryProvider = treatRepositoryProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static MembersInjector<ReimbursementPresenterImpl> create(Provider<ReimbursementApi> apiProvider, Provider<TreatService> treatRepositoryProvider, Provider<OrderService> orderRepositoryProvider) {
        return new ReimbursementPresenterMembersInjector(apiProvider, treatRepositoryProvider, orderRepositoryProvider);
    }

    @Override
    public void injectMembers(ReimbursementPresenterImpl instance) {
        // A null presenter is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in the order reimburseRepo, treatRepo, orderRepo. If one provider
        // throws, the fields before it stay set and the ones after it stay untouched.
        instance.reimburseRepo = apiProvider.get();
        instance.treatRepo = treatRepositoryProvider.get();
        instance.orderRepo = orderRepositoryProvider.get();
    }
}
