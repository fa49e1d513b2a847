/*
 * Builds a fresh TakeOutDetailPresenterImpl on every get(). The view comes from the view provider,
 * and the members injector then fills the presenter's services and event bus before the object is
 * returned.
 */
package com.lorrara.oyster.takeout.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TakeOutDetailPresenterFactory implements Factory<TakeOutDetailPresenterImpl> {
  private final MembersInjector<TakeOutDetailPresenterImpl> lazyPresenter;

  private final Provider<TakeOutDetailView> viewProvider;

  private TakeOutDetailPresenterFactory(
      MembersInjector<TakeOutDetailPresenterImpl> lazyPresenter,
      Provider<TakeOutDetailView> viewProvider) {
    assert lazyPresenter != null;
    this.lazyPresenter = lazyPresenter;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<TakeOutDetailPresenterImpl> create(
      MembersInjector<TakeOutDetailPresenterImpl> lazyPresenter,
      Provider<TakeOutDetailView> viewProvider) {
    return new TakeOutDetailPresenterFactory(lazyPresenter, viewProvider);
  }

  @Override
  public TakeOutDetailPresenterImpl get() {
    // The constructor runs first and injection second, so the service fields are null until
    // injectMembers returns. MembersInjectors.injectMembers returns the same instance it was
    // given.
    return (TakeOutDetailPresenterImpl)
        MembersInjectors.injectMembers(lazyPresenter, new TakeOutDetailPresenterImpl(viewProvider.get()));
  }
}
