/*
 * Supplies the SponsorView stored in SponsorModule, and get() fails with a NullPointerException
 * when the module holds a null view. SponsorComponent memoizes this factory, so the field is read
 * at most once per component.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SponsorViewFactory implements Factory<SponsorView> {
  private final SponsorModule module;

  private SponsorViewFactory(SponsorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SponsorView> create(SponsorModule module) {
    return new SponsorViewFactory(module);
  }

  @Override
  public SponsorView get() {
    return Preconditions.checkNotNull(
        module.view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
