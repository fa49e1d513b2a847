/*
 * Supplies the ApproverPresenter type by taking an ApproverPresenterImpl from its provider and
 * returning it through ApproverModule.asPresenter unchanged. A null from the provider is rejected
 * with a NullPointerException carrying the message shown. Whether callers share one presenter
 * depends on the provider passed to create; DaggerApproverComponent passes a cached one.
 */
package com.lorrara.oyster.treat.approver;

public final class ApproverModule_ProvidePresenterFactory implements dagger.internal.Factory<ApproverPresenter> {
    private final ApproverModule module;
    private final javax.inject.Provider<ApproverPresenterImpl> presenterImplProvider;

    private ApproverModule_ProvidePresenterFactory(
            ApproverModule module, javax.inject.Provider<ApproverPresenterImpl> presenterImplProvider) {
        assert module != null;
        this.module = module;
        assert presenterImplProvider != null;
        this.presenterImplProvider = presenterImplProvider;
    }

    @Override
    public final ApproverPresenter get() {
        return (ApproverPresenter) dagger.internal.Preconditions.checkNotNull(
                ApproverModule.asPresenter(presenterImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ApproverPresenter> create(
            ApproverModule module, javax.inject.Provider<ApproverPresenterImpl> presenterImplProvider) {
        return new ApproverModule_ProvidePresenterFactory(module, presenterImplProvider);
    }
}
