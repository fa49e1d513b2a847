/*
 * Supplies the detail presenter as its DetailPresenter type: each get takes an instance from
 * presenterProvider, passes it through DetailModule.providePresenter and rejects a null result
 * with a NullPointerException.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<DetailPresenter> {
  private final DetailModule module;
  private final Provider<DetailPresenterImpl> presenterProvider;

  private PresenterFactory(
      DetailModule module, Provider<DetailPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DetailPresenter get() {
    // providePresenter returns its argument unchanged, so this check fails only if the provider
    // itself yields null.
    return Preconditions.checkNotNull(
        DetailModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailPresenter> create(
      DetailModule module, Provider<DetailPresenterImpl> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }
}
