package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

/**
 * Fills the fragment's adapter and presenter fields. Both must stay visible to this package for
 * these assignments to compile.
 */
public final class ApproverListFragment_MembersInjector implements b.a_2<ApproverListFragment> {
    private final javax.a.a_2<ItemAdapter<?, Treat>> adapterProvider;
    private final javax.a.a_2<ApproverPresenter> presenterProvider;

    private ApproverListFragment_MembersInjector(
            javax.a.a_2<ItemAdapter<?, Treat>> adapterProvider,
            javax.a.a_2<ApproverPresenter> presenterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void a(ApproverListFragment instance) {
        // Rejects null before assigning, so a failed call leaves no field half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The adapter is fetched before the presenter. The adapter's own factory also fetches a
        // presenter from the same chain.
        instance.adapter = adapterProvider.a();
        instance.presenter = presenterProvider.a();
    }

    public static b.a_2<ApproverListFragment> create(
            javax.a.a_2<ItemAdapter<?, Treat>> adapterProvider,
            javax.a.a_2<ApproverPresenter> presenterProvider) {
        return new ApproverListFragment_MembersInjector(adapterProvider, presenterProvider);
    }
}
