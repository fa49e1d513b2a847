/*
 * Turns the TreatDetailPresenterImpl binding into the TreatDetailPresenter binding the activity
 * asks for, using the static TreatDetailModule.providePresenter.
 */
package com.lorrara.oyster.treat.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds TreatDetailPresenter to whatever TreatDetailPresenterImpl the upstream provider returns. It
 * adds no instance of its own.
 */
public final class ProvidePresenterFactory implements Factory<TreatDetailPresenter> {
  private final TreatDetailModule module;
  private final Provider<TreatDetailPresenterImpl> presenterFactoryProvider;

  private ProvidePresenterFactory(
      TreatDetailModule module, Provider<TreatDetailPresenterImpl> presenterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert presenterFactoryProvider != null;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  @Override
  public TreatDetailPresenter get() {
    // When the upstream provider is memoized, every get() returns that one presenter.
    // providePresenter returns its argument once its own null check passes, so this check never
    // sees null.
    return Preconditions.checkNotNull(
        TreatDetailModule.providePresenter(presenterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatDetailPresenter> create(
      TreatDetailModule module, Provider<TreatDetailPresenterImpl> presenterFactoryProvider) {
    return new ProvidePresenterFactory(module, presenterFactoryProvider);
  }
}
