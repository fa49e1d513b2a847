package com.lorrara.oyster.treat.approver;

/**
 * Exposes ApproverPresenterImpl as the abstract ApproverPresenter that the adapter and fragment
 * depend on.
 */
public final class ApproverModule_ProvidePresenterFactory implements b.a.b_2<ApproverPresenter> {
    private final ApproverModule module;
    private final javax.a.a_2<ApproverPresenterImpl> presenterImplProvider;

    private ApproverModule_ProvidePresenterFactory(
            ApproverModule module, javax.a.a_2<ApproverPresenterImpl> presenterImplProvider) {
        assert module != null;
        this.module = module;
        assert presenterImplProvider != null;
        this.presenterImplProvider = presenterImplProvider;
    }

    @Override
    public final ApproverPresenter a() {
        // asPresenter returns its argument unchanged, so this is exactly the object
        // presenterImplProvider gives.
        return (ApproverPresenter) b.a.d_2.a(
                ApproverModule.asPresenter(presenterImplProvider.a()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b.a.b_2<ApproverPresenter> create(
            ApproverModule module, javax.a.a_2<ApproverPresenterImpl> presenterImplProvider) {
        return new ApproverModule_ProvidePresenterFactory(module, presenterImplProvider);
    }
}
