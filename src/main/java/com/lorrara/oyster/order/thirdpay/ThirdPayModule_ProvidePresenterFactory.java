/*
 * Supplies a BaseThirdPayPresenter by taking a ThirdPayPresenter from its provider and passing it
 * through ThirdPayModule.providePresenter, which returns it unchanged.
 */
package com.lorrara.oyster.order.thirdpay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThirdPayModule_ProvidePresenterFactory implements Factory<BaseThirdPayPresenter> {
  private final ThirdPayModule module;

  private final Provider<ThirdPayPresenter> presenterProvider;

  private ThirdPayModule_ProvidePresenterFactory(
      ThirdPayModule module, Provider<ThirdPayPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<BaseThirdPayPresenter> create(
      ThirdPayModule module, Provider<ThirdPayPresenter> presenterProvider) {
    return new ThirdPayModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public BaseThirdPayPresenter get() {
    // Each get asks the presenter provider again, and the plain presenter factory builds a new
    // presenter every time, so caching comes only from the DoubleCheck wrapper placed around this
    // factory; a null result fails the check.
    return Preconditions.checkNotNull(
        ThirdPayModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
