package com.lorrara.oyster.main;

public final class ActivityModule_ProvidePresenterFactory implements dagger.internal.Factory<ActivityPresenter> {
  private final ActivityModule module;
  private final javax.inject.Provider<MainPresenter2> delegateProvider;
  
  private ActivityModule_ProvidePresenterFactory(
      ActivityModule module, javax.inject.Provider<MainPresenter2> delegateProvider) {  assert module != null;
    this.module = module;  assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  public static dagger.internal.Factory<ActivityPresenter> create(
      ActivityModule module, javax.inject.Provider<MainPresenter2> delegateProvider) {
    return new ActivityModule_ProvidePresenterFactory(module, delegateProvider);
  }

  /**
   * Each call reads delegateProvider and returns the MainPresenter2 as ActivityPresenter. In
   * DaggerMainComponent that provider is controllerProvider.
   */
  @Override
  public ActivityPresenter get() {
    return dagger.internal.Preconditions.checkNotNull(
        ActivityModule.providePresenter(delegateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
