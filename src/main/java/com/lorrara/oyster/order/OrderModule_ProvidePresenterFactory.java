/*
 * Supplies the OrderPresenter. It pulls an OrderPayPresenter from its provider and passes it
 * through OrderModule.provideOrderPresenter. It then rejects a null result.
 */
package com.lorrara.oyster.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderModule_ProvidePresenterFactory implements Factory<OrderPresenter> {
  private final OrderModule module;

  /**
   * Despite the name, this provider yields the OrderPayPresenter, not the view.
   */
  private final Provider<OrderPayPresenter> viewProvider;

  private OrderModule_ProvidePresenterFactory(
      OrderModule module, Provider<OrderPayPresenter> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<OrderPresenter> create(
      OrderModule module, Provider<OrderPayPresenter> viewProvider) {
    return new OrderModule_ProvidePresenterFactory(module, viewProvider);
  }

  @Override
  public OrderPresenter get() {
    // Each get() pulls a presenter from viewProvider; any caching comes from the DoubleCheck
    // wrapper in DaggerOrderComponent.
    return Preconditions.checkNotNull(
        OrderModule.provideOrderPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
