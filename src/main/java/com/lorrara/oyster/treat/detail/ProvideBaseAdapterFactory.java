/*
 * Turns the TreatDetailAdapter binding into an ItemAdapter<?, ?> binding by passing whatever
 * adapterProvider returns through TreatDetailModule.provideBaseAdapter.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.base.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBaseAdapterFactory implements Factory<ItemAdapter<?, ?>> {
  private final TreatDetailModule module;
  private final Provider<TreatDetailAdapter> adapterProvider;

  private ProvideBaseAdapterFactory(
      TreatDetailModule module, Provider<TreatDetailAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ItemAdapter<?, ?> get() {
    // No adapter is created here; the result is the very object adapterProvider returns. A null
    // adapter fails provideBaseAdapter's parameter check before this check is reached.
    return Preconditions.checkNotNull(
        TreatDetailModule.provideBaseAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<?, ?>> create(
      TreatDetailModule module, Provider<TreatDetailAdapter> adapterProvider) {
    return new ProvideBaseAdapterFactory(module, adapterProvider);
  }
}
