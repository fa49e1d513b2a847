/*
 * Supplies the ReimbursementPresenter interface. get takes a ReimbursementPresenterImpl from its
 * provider and passes it through the static providePresenter, which returns it unchanged.
 */
package com.lorrara.oyster.reimbursement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReimbursementPresenterProvider implements Factory<ReimbursementPresenter> {
    private final ReimbursementPresenterModule module;
    private final Provider<ReimbursementPresenterImpl> presenterProvider;

    private ReimbursementPresenterProvider(ReimbursementPresenterModule module, Provider<ReimbursementPresenterImpl> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<ReimbursementPresenter> create(ReimbursementPresenterModule module, Provider<ReimbursementPresenterImpl> presenterProvider) {
        return new ReimbursementPresenterProvider(module, presenterProvider);
    }

    @Override
    public ReimbursementPresenter get() {
        // providePresenter is static, so the stored module instance plays no part in this call.
        ReimbursementPresenter presenter = ReimbursementPresenterModule.providePresenter(presenterProvider.get());
        // providePresenter returns its argument, so this throws only when the presenter provider
        // itself yields null.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }
}
