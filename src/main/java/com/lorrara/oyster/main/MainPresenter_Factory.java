/*
 * Builds a MainPresenterImpl from the view provider, then runs the members injector on it and
 * returns the injected instance.
 */
package com.lorrara.oyster.main;

public final class MainPresenter_Factory implements dagger.internal.Factory<MainPresenterImpl> {
  private final dagger.MembersInjector<MainPresenterImpl> membersInjector;
  private final javax.inject.Provider<MainMvpView> mvpViewProvider;
  
  private MainPresenter_Factory(
      dagger.MembersInjector<MainPresenterImpl> membersInjector,
      javax.inject.Provider<MainMvpView> mvpViewProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  public static dagger.internal.Factory<MainPresenterImpl> create(
      dagger.MembersInjector<MainPresenterImpl> membersInjector,
      javax.inject.Provider<MainMvpView> mvpViewProvider) {
    return new MainPresenter_Factory(membersInjector, mvpViewProvider);
  }

  @Override
  public MainPresenterImpl get() {
    // The object is constructed before injection, so positionRepo is still unset while its
    // constructor runs; each get builds a fresh presenter, and any caching is left to the caller's
    // DoubleCheck.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenterImpl(mvpViewProvider.get()));
  }

}
