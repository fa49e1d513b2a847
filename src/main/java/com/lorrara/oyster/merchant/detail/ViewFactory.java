/*
 * Supplies the view held by a DetailModule, failing with a NullPointerException carrying the given
 * message when that view is null, so the module needs a view for this factory to work.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<DetailView> {
  private final DetailModule module;

  private ViewFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailView get() {
    return Preconditions.checkNotNull(
        module.view, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailView> create(DetailModule module) {
    return new ViewFactory(module);
  }
}
