/*
 * Hands out the DataView stored in a SponsorModule2 as the sponsor list's view.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.treat.model.Treat;

public final class SponsorModule_ProvideMvpViewFactory implements Factory<DataView<Treat>> {
  private final SponsorModule2 module;

  private SponsorModule_ProvideMvpViewFactory(SponsorModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataView<Treat> get() {
    // The field is read at each call, not at construction, so a null view fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataView<Treat>> create(SponsorModule2 module) {
    return new SponsorModule_ProvideMvpViewFactory(module);
  }
}
