/*
 * Returns the TreatDetailMvpView held by the module, the same reference on every get().
 */
package com.lorrara.oyster.treat.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMvpViewFactory implements Factory<TreatDetailMvpView> {
  private final TreatDetailModule module;

  private ProvideMvpViewFactory(TreatDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TreatDetailMvpView get() {
    // TreatDetailModule's constructor rejects a null view, so for a module built through it this
    // check does not fire.
    return Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatDetailMvpView> create(TreatDetailModule module) {
    return new ProvideMvpViewFactory(module);
  }
}
