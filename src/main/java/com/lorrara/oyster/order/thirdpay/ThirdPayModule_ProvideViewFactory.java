/*
 * Supplies the view stored in a ThirdPayModule, the same object on every get, and throws if the
 * module's view is null.
 */
package com.lorrara.oyster.order.thirdpay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdPayModule_ProvideViewFactory implements Factory<ThirdPayView2> {
  private final ThirdPayModule module;

  private ThirdPayModule_ProvideViewFactory(ThirdPayModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ThirdPayView2> create(ThirdPayModule module) {
    return new ThirdPayModule_ProvideViewFactory(module);
  }

  @Override
  public ThirdPayView2 get() {
    return Preconditions.checkNotNull(
        module.view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
