/*
 * Provides the screen's view by returning the module's activity as a TakeOutDetailView. The
 * component wraps it in DoubleCheck. A null activity would raise a NullPointerException with the
 * fixed message.
 */
package com.lorrara.oyster.takeout.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<TakeOutDetailView> {
  private final TakeOutDetailModule module;

  private ViewFactory(TakeOutDetailModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<TakeOutDetailView> create(TakeOutDetailModule module) {
    return new ViewFactory(module);
  }

  @Override
  public TakeOutDetailView get() {
    return (TakeOutDetailView)
        Preconditions.checkNotNull(
            module.activity,
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
