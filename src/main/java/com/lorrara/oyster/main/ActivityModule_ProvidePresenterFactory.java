/*
 * Turns the ProfilePresenter from delegateProvider into the ActivityPresenter that
 * MainActivityMembersInjector assigns to staffPresenter. providePresenter is static and returns
 * its argument unchanged, so the object handed out is the one delegateProvider yields, and its
 * lifetime follows that provider.
 */
package com.lorrara.oyster.main;

public final class ActivityModule_ProvidePresenterFactory implements dagger.internal.Factory<ActivityPresenter> {
  private final ActivityModule module;
  private final javax.inject.Provider<ProfilePresenter> delegateProvider;
  
  /**
   * Both arguments are checked only by assert, so with assertions off a null delegateProvider
   * fails later, in get.
   */
  private ActivityModule_ProvidePresenterFactory(
      ActivityModule module, javax.inject.Provider<ProfilePresenter> delegateProvider) {  assert module != null;
    this.module = module;  assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  public static dagger.internal.Factory<ActivityPresenter> create(
      ActivityModule module, javax.inject.Provider<ProfilePresenter> delegateProvider) {
    return new ActivityModule_ProvidePresenterFactory(module, delegateProvider);
  }

  /**
   * Each call reads delegateProvider and returns the ProfilePresenter as ActivityPresenter. In
   * DaggerMainComponent that provider is controllerProvider.
   */
  @Override
  public ActivityPresenter get() {
    return dagger.internal.Preconditions.checkNotNull(
        ActivityModule.providePresenter(delegateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
