/*
 * Creates an ApproverPresenterImpl from the view provider and then runs its members injector,
 * which sets treatRepo and reimburseRepo. The presenter's methods need both fields set, so both
 * steps must run before use. Each get builds a new presenter; DaggerApproverComponent caches the
 * result so that one presenter serves the screen.
 */
package com.lorrara.oyster.treat.approver;

public final class ApproverPresenterImpl_Factory implements dagger.internal.Factory<ApproverPresenterImpl> {
    private final dagger.MembersInjector<ApproverPresenterImpl> membersInjector;
    private final javax.inject.Provider<ApproverView> viewProvider;

    private ApproverPresenterImpl_Factory(
            dagger.MembersInjector<ApproverPresenterImpl> membersInjector,
            javax.inject.Provider<ApproverView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public final ApproverPresenterImpl get() {
        return (ApproverPresenterImpl) dagger.internal.MembersInjectors.injectMembers(
                membersInjector,
                new ApproverPresenterImpl(viewProvider.get()));
    }

    public static dagger.internal.Factory<ApproverPresenterImpl> create(
            dagger.MembersInjector<ApproverPresenterImpl> membersInjector,
            javax.inject.Provider<ApproverView> viewProvider) {
        return new ApproverPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
