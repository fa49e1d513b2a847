/*
 * Supplies the SponsorPresenter binding. It takes a SponsorPresenterImpl from the given provider
 * and passes it through SponsorModule.providePresenter, which returns that same object typed as
 * the abstract presenter.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SponsorPresenter> {
  private final SponsorModule module;

  private final Provider<SponsorPresenterImpl> presenterProvider;

  private PresenterFactory(
      SponsorModule module, Provider<SponsorPresenterImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static Factory<SponsorPresenter> create(
      SponsorModule module, Provider<SponsorPresenterImpl> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  @Override
  public SponsorPresenter get() {
    // checkNotNull throws a NullPointerException with this message on a null result. Because
    // providePresenter returns its argument, that happens only when presenterProvider itself
    // yields null.
    return Preconditions.checkNotNull(
        SponsorModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
