package com.lorrara.oyster.treat.approver;

/**
 * Each a() call builds a new ApproverPresenterImpl for the provided view. It is passed on with
 * membersInjector, which sets treatRepo and reimburseRepo.
 */
public final class ApproverPresenterImpl_Factory implements b.a.b_2<ApproverPresenterImpl> {
    private final b.a_2<ApproverPresenterImpl> membersInjector;
    private final javax.a.a_2<ApproverView> viewProvider;

    private ApproverPresenterImpl_Factory(
            b.a_2<ApproverPresenterImpl> membersInjector,
            javax.a.a_2<ApproverView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public final ApproverPresenterImpl a() {
        return (ApproverPresenterImpl) b.a.c_2.a(
                membersInjector,
                new ApproverPresenterImpl(viewProvider.a()));
    }

    public static b.a.b_2<ApproverPresenterImpl> create(
            b.a_2<ApproverPresenterImpl> membersInjector,
            javax.a.a_2<ApproverView> viewProvider) {
        return new ApproverPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
