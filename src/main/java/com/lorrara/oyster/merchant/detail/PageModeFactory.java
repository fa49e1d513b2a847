/*
 * Supplies the page mode held by a DetailModule; get fails with a NullPointerException carrying
 * the given message when it is null, so the module needs a page mode.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageModeFactory implements Factory<PageMode> {
  private final DetailModule module;

  private PageModeFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PageMode get() {
    return Preconditions.checkNotNull(
        module.pageMode, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageMode> create(DetailModule module) {
    return new PageModeFactory(module);
  }
}
