/*
 * Sets positionRepo on a MainPresenterImpl from the given provider; MainPresenter_Factory runs it
 * right after construction, so positionRepo is in place before the presenter is returned.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.position.location.PositionRepository;

public final class MainPresenterMembersInjector implements dagger.MembersInjector<MainPresenterImpl> {
  private final javax.inject.Provider<PositionRepository> positionRepoProvider;
  
  private MainPresenterMembersInjector(javax.inject.Provider<PositionRepository> positionRepoProvider) {  assert positionRepoProvider != null;
    this.positionRepoProvider = positionRepoProvider;
  }

  public static dagger.MembersInjector<MainPresenterImpl> create(javax.inject.Provider<PositionRepository> positionRepoProvider) {
    return new MainPresenterMembersInjector(positionRepoProvider);
  }

  @Override
  public void injectMembers(MainPresenterImpl instance) {
    MainPresenterImpl target = (MainPresenterImpl) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider, which in DaggerMainComponent asks AppComponent for the
    // PositionRepository again.
    target.positionRepo = positionRepoProvider.get();
  }
}
