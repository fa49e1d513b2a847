/*
 * Builds a new presenter implementation on every call from the view provider, then fills its
 * repository field through the members injector before returning it.
 */
package com.lorrara.oyster.person;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BindAccountPresenterImplFactory implements Factory<BindAccountPresenterImpl> {
  private final MembersInjector<BindAccountPresenterImpl> membersInjector;
  private final Provider<BindAccountView> viewProvider;

  private BindAccountPresenterImplFactory(
      MembersInjector<BindAccountPresenterImpl> membersInjector,
      Provider<BindAccountView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public final BindAccountPresenterImpl get() {
    // Construction comes first because the constructor reads the view's app component; accountRepo
    // is set only afterwards, so the constructor cannot rely on it.
    return MembersInjectors.injectMembers(membersInjector, new BindAccountPresenterImpl(viewProvider.get()));
  }

  public static Factory<BindAccountPresenterImpl> create(
      MembersInjector<BindAccountPresenterImpl> membersInjector,
      Provider<BindAccountView> viewProvider) {
    return new BindAccountPresenterImplFactory(membersInjector, viewProvider);
  }
}
