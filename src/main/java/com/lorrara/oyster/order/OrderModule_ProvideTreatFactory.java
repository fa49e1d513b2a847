/*
 * Supplies the treat stored in the OrderModule, throwing NullPointerException with the message if
 * that field is null.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.treat.model.Treat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideTreatFactory implements Factory<Treat> {
  private final OrderModule module;

  private OrderModule_ProvideTreatFactory(OrderModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Treat> create(OrderModule module) {
    return new OrderModule_ProvideTreatFactory(module);
  }

  @Override
  public Treat get() {
    // Reads the module field on each call; DaggerOrderComponent wraps this factory in DoubleCheck
    // so it is read once there.
    return Preconditions.checkNotNull(
        module.treat, "Cannot return null from a non-@Nullable @Provides method");
  }
}
