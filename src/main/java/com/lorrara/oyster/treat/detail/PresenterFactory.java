package com.lorrara.oyster.treat.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates a new TreatDetailPresenter2 on each get(). The view goes in through the constructor;
 * every other dependency is set afterwards.
 */
public final class PresenterFactory implements Factory<TreatDetailPresenter2> {
  private final MembersInjector<TreatDetailPresenter2> membersInjector;
  private final Provider<TreatDetailMvpView> mvpViewProvider;

  private PresenterFactory(
      MembersInjector<TreatDetailPresenter2> membersInjector,
      Provider<TreatDetailMvpView> mvpViewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  @Override
  public TreatDetailPresenter2 get() {
    // The constructor runs before field injection, so the presenter's constructor cannot rely on
    // the injected services.
    return MembersInjectors.injectMembers(
        membersInjector, new TreatDetailPresenter2(mvpViewProvider.get()));
  }

  public static Factory<TreatDetailPresenter2> create(
      MembersInjector<TreatDetailPresenter2> membersInjector,
      Provider<TreatDetailMvpView> mvpViewProvider) {
    return new PresenterFactory(membersInjector, mvpViewProvider);
  }
}
