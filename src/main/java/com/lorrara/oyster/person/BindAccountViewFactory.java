/*
 * Hands out the view stored in the module, failing if that field is null.
 */
package com.lorrara.oyster.person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindAccountViewFactory implements Factory<BindAccountView> {
  private final BindAccountModule module;

  private BindAccountViewFactory(BindAccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final BindAccountView get() {
    // Returns the same view on every call; the component also caches it with DoubleCheck.
    return Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindAccountView> create(BindAccountModule module) {
    return new BindAccountViewFactory(module);
  }
}
