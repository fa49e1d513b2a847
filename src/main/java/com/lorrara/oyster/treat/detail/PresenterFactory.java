/*
 * Assembles a TreatDetailPresenterImpl by joining a view provider with
 * TreatDetailPresenter_MembersInjector. The component wraps this factory in DoubleCheck, and that
 * wrapper is what limits it to one presenter per component.
 */
package com.lorrara.oyster.treat.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates a new TreatDetailPresenterImpl on each get(). The view goes in through the constructor;
 * every other dependency is set afterwards.
 */
public final class PresenterFactory implements Factory<TreatDetailPresenterImpl> {
  private final MembersInjector<TreatDetailPresenterImpl> membersInjector;
  private final Provider<TreatDetailMvpView> mvpViewProvider;

  private PresenterFactory(
      MembersInjector<TreatDetailPresenterImpl> membersInjector,
      Provider<TreatDetailMvpView> mvpViewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  @Override
  public TreatDetailPresenterImpl get() {
    // The presenter is returned only after injection ends, so no caller sees it with unset
    // repositories. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new TreatDetailPresenterImpl(mvpViewProvider.get()));
  }

  public static Factory<TreatDetailPresenterImpl> create(
      MembersInjector<TreatDetailPresenterImpl> membersInjector,
      Provider<TreatDetailMvpView> mvpViewProvider) {
    return new PresenterFactory(membersInjector, mvpViewProvider);
  }
}
