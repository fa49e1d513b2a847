/*
 * Carries the view given at construction for ReimbursementRepositoryProvider, and exposes the
 * concrete presenter under the ReimbursementPresenter interface.
 */
package com.lorrara.oyster.reimbursement;

public class ReimbursementPresenterModule {
    ReimbursementView repository;

    public ReimbursementPresenterModule(ReimbursementView repository) {
        this.repository = repository;
    }

    public static ReimbursementPresenter providePresenter(final ReimbursementPresenterImpl presenter) {
        return presenter;
    }
}
