/*
 * Fills the two public dependency fields of a SponsorPresenterImpl after it is constructed. It
 * pulls a TreatService and a ReimbursementApi from their providers at the moment injectMembers
 * runs. SponsorComponent builds it with providers that read the app component, and
 * PresenterImplFactory applies it right after creating each presenter.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.TreatService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * @see SponsorPresenterImpl
 */
@SuppressWarnings("UncheckedReturnValue")
public final class PresenterMembersInjector implements MembersInjector<SponsorPresenterImpl> {
  private final Provider<TreatService> treatRepo;

  private final Provider<ReimbursementApi> reimburseRepo;

  private PresenterMembersInjector(
      Provider<TreatService> treatRepo, Provider<ReimbursementApi> reimburseRepo) {
    assert treatRepo != null;
    this.treatRepo = treatRepo;
    assert reimburseRepo != null;
    this.reimburseRepo = reimburseRepo;
  }

  public static MembersInjector<SponsorPresenterImpl> create(
      Provider<TreatService> treatRepo, Provider<ReimbursementApi> reimburseRepo) {
    return new PresenterMembersInjector(treatRepo, reimburseRepo);
  }

  @Override
  public void injectMembers(SponsorPresenterImpl instance) {
    // A null instance is rejected up front, with a message that names the cause, before any field
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so each presenter gets whatever the providers
    // return at that moment.
    instance.treatRepo = treatRepo.get();
    instance.reimburseRepo = reimburseRepo.get();
  }
}
