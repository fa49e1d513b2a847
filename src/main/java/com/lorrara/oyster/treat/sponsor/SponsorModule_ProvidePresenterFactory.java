/*
 * Supplies the base-type TreatPresenter by fetching the sponsor TreatPresenter from its provider
 * and widening it through SponsorModule2.providePresenter.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SponsorModule_ProvidePresenterFactory
    implements Factory<com.lorrara.oyster.treat.TreatPresenter> {
  private final SponsorModule2 module;

  /**
   * This provider is typed with the sponsor-package TreatPresenter, while get returns the base
   * class that has the same simple name.
   */
  private final Provider<TreatPresenter> presenterProvider;

  private SponsorModule_ProvidePresenterFactory(
      SponsorModule2 module, Provider<TreatPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public com.lorrara.oyster.treat.TreatPresenter get() {
    // A null from the provider fails here with NullPointerException rather than reaching the
    // fragment.
    return Preconditions.checkNotNull(
        SponsorModule2.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.lorrara.oyster.treat.TreatPresenter> create(
      SponsorModule2 module, Provider<TreatPresenter> presenterProvider) {
    return new SponsorModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
