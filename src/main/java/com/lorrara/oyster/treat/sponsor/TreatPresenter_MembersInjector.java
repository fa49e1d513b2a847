/*
 * Assigns a TreatService from its provider to a sponsor TreatPresenter's public treatRepo field.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lorrara.oyster.treat.model.TreatService;

public final class TreatPresenter_MembersInjector implements MembersInjector<TreatPresenter> {
  private final Provider<TreatService> treatRepoProvider;

  private TreatPresenter_MembersInjector(Provider<TreatService> treatRepoProvider) {
    assert treatRepoProvider != null;
    this.treatRepoProvider = treatRepoProvider;
  }

  @Override
  public void injectMembers(TreatPresenter instance) {
    // A null target is rejected explicitly, so the error names injection rather than showing up as
    // a bare field write failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier treatRepo, so injecting twice replaces the service with a fresh
    // provider result.
    instance.treatRepo = treatRepoProvider.get();
  }

  public static MembersInjector<TreatPresenter> create(Provider<TreatService> treatRepoProvider) {
    return new TreatPresenter_MembersInjector(treatRepoProvider);
  }
}
