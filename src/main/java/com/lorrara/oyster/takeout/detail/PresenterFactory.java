/*
 * Exposes the concrete TakeOutDetailPresenterImpl as the abstract TakeOutDetailPresenter: get()
 * pulls an implementation from the provider and passes it through the module's providePresenter,
 * which returns the same object unchanged.
 */
package com.lorrara.oyster.takeout.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<TakeOutDetailPresenter> {
  private final TakeOutDetailModule module;
  private final Provider<TakeOutDetailPresenterImpl> presenterProvider;

  private PresenterFactory(
      TakeOutDetailModule module, Provider<TakeOutDetailPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<TakeOutDetailPresenter> create(
      TakeOutDetailModule module, Provider<TakeOutDetailPresenterImpl> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  @Override
  public TakeOutDetailPresenter get() {
    // Each call asks the provider again; single-instance behaviour comes only from the DoubleCheck
    // wrapper the component puts around this factory.
    return (TakeOutDetailPresenter)
        Preconditions.checkNotNull(
            TakeOutDetailModule.providePresenter(presenterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
