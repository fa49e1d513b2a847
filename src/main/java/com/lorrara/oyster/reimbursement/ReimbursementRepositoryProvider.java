/*
 * Supplies the ReimbursementView by reading the repository field of the module given at creation,
 * without building anything.
 */
package com.lorrara.oyster.reimbursement;

import dagger.internal.Factory;

public final class ReimbursementRepositoryProvider implements Factory<ReimbursementView> {
    private final ReimbursementPresenterModule module;

    private ReimbursementRepositoryProvider(ReimbursementPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ReimbursementView> create(ReimbursementPresenterModule module) {
        return new ReimbursementRepositoryProvider(module);
    }

    @Override
    public ReimbursementView get() {
        // The field is read on every get, so a later change to module.repository is seen. A view
        // passed to the module as null fails here with NullPointerException.
        ReimbursementView reimbursementView = module.repository;
        if (reimbursementView == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reimbursementView;
    }
}
