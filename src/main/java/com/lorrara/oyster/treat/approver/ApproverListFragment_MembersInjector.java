/*
 * Sets an ApproverListFragment's adapter and approverPresenter fields from two providers, in that
 * order, each time injectMembers runs. The adapter is typed only as an ItemAdapter of Treat, so
 * the fragment does not depend on the concrete adapter class.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

public final class ApproverListFragment_MembersInjector implements dagger.MembersInjector<ApproverListFragment> {
    private final javax.inject.Provider<ItemAdapter<?, Treat>> adapterProvider;
    private final javax.inject.Provider<ApproverPresenter> presenterProvider;

    private ApproverListFragment_MembersInjector(
            javax.inject.Provider<ItemAdapter<?, Treat>> adapterProvider,
            javax.inject.Provider<ApproverPresenter> presenterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(ApproverListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // In DaggerApproverComponent both providers draw on the same cached presenter, so the
        // adapter and the fragment hold one presenter instance.
        instance.adapter = adapterProvider.get();
        instance.approverPresenter = presenterProvider.get();
    }

    public static dagger.MembersInjector<ApproverListFragment> create(
            javax.inject.Provider<ItemAdapter<?, Treat>> adapterProvider,
            javax.inject.Provider<ApproverPresenter> presenterProvider) {
        return new ApproverListFragment_MembersInjector(adapterProvider, presenterProvider);
    }
}
