/*
 * Supplies the view stored in the OrderModule, failing with NullPointerException if that field is
 * null.
 */
package com.lorrara.oyster.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideViewFactory implements Factory<OrderView> {
  private final OrderModule module;

  private OrderModule_ProvideViewFactory(OrderModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderView> create(OrderModule module) {
    return new OrderModule_ProvideViewFactory(module);
  }

  @Override
  public OrderView get() {
    // The module constructor already rejects a null view, so this check guards the field only as
    // stored.
    return Preconditions.checkNotNull(
        module.view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
