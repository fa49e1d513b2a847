/*
 * Supplies the abstract bind-account presenter by taking an implementation from its provider and
 * passing it through the module's static method, rejecting a null result.
 */
package com.lorrara.oyster.person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindAccountPresenterFactory implements Factory<BindAccountPresenter> {
  private final BindAccountModule module;
  private final Provider<BindAccountPresenterImpl> presenterProvider;

  private BindAccountPresenterFactory(
      BindAccountModule module, Provider<BindAccountPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final BindAccountPresenter get() {
    // Each call asks the implementation provider again; the component wraps this factory in
    // DoubleCheck, so there only the first successful call builds a presenter.
    return Preconditions.checkNotNull(
        BindAccountModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindAccountPresenter> create(
      BindAccountModule module, Provider<BindAccountPresenterImpl> presenterProvider) {
    return new BindAccountPresenterFactory(module, presenterProvider);
  }
}
