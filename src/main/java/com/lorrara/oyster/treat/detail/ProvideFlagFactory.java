/*
 * Supplies the module's boolean flag as a Boolean, reading the field again on each get().
 */
package com.lorrara.oyster.treat.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFlagFactory implements Factory<Boolean> {
  private final TreatDetailModule module;

  private ProvideFlagFactory(TreatDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Boolean.valueOf never returns null, so this check cannot throw.
    return Preconditions.checkNotNull(
        Boolean.valueOf(module.flag), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(TreatDetailModule module) {
    return new ProvideFlagFactory(module);
  }
}
