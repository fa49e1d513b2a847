/*
 * Supplies the treat list adapter as an ItemAdapter. On each get it pulls a TreatListAdapter from
 * its provider and passes it through SponsorModule2.provideAdapter.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

public final class SponsorModule_ProvideAdapterFactory implements Factory<ItemAdapter<?, Treat>> {
  private final SponsorModule2 module;

  private final Provider<TreatListAdapter> adapterProvider;

  private SponsorModule_ProvideAdapterFactory(
      SponsorModule2 module, Provider<TreatListAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ItemAdapter<?, Treat> get() {
    // Each get asks the provider again, so whether the adapter is shared depends on that
    // provider's scope. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        SponsorModule2.provideAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<?, Treat>> create(
      SponsorModule2 module, Provider<TreatListAdapter> adapterProvider) {
    return new SponsorModule_ProvideAdapterFactory(module, adapterProvider);
  }
}
