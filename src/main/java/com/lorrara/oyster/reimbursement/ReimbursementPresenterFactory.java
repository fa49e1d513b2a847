/*
 * Builds a new ReimbursementPresenterImpl on every get. The view from the provider goes into the
 * constructor, then the stored members injector fills the remaining fields, and the injected
 * presenter is returned.
 */
package com.lorrara.oyster.reimbursement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ReimbursementPresenterFactory implements Factory<ReimbursementPresenterImpl> {
    private final MembersInjector<ReimbursementPresenterImpl> presenterLazy;
    private final Provider<ReimbursementView> repositoryProvider;

    private ReimbursementPresenterFactory(MembersInjector<ReimbursementPresenterImpl> presenterLazy, Provider<ReimbursementView> repositoryProvider) {
        assert presenterLazy != null;

        this.presenterLazy = presenterLazy;

        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<ReimbursementPresenterImpl> create(MembersInjector<ReimbursementPresenterImpl> presenterLazy, Provider<ReimbursementView> repositoryProvider) {
        return new ReimbursementPresenterFactory(presenterLazy, repositoryProvider);
    }

    @Override
    public ReimbursementPresenterImpl get() {
        // The view is fetched on each call, so each presenter receives whatever the view provider
        // returns at that moment.
        ReimbursementPresenterImpl ReimbursementPresenterImpl = new ReimbursementPresenterImpl(repositoryProvider.get());

        // The object must exist before field injection can run. MembersInjectors.injectMembers
        // returns the same instance, so the cast only restores the concrete type.
        return (ReimbursementPresenterImpl) MembersInjectors.injectMembers(presenterLazy, ReimbursementPresenterImpl);
    }
}
