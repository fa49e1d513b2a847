package com.lorrara.oyster.main;

public final class ActivityModule_ProvidePresenterFactory implements b.a.b_2<ActivityPresenter> {
  private final ActivityModule module;
  private final javax.a.a_2<MainPresenter2> delegateProvider;
  
  private ActivityModule_ProvidePresenterFactory(
      ActivityModule module, javax.a.a_2<MainPresenter2> delegateProvider) {  assert module != null;
    this.module = module;  assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  public static b.a.b_2<ActivityPresenter> create(
      ActivityModule module, javax.a.a_2<MainPresenter2> delegateProvider) {
    return new ActivityModule_ProvidePresenterFactory(module, delegateProvider);
  }

  /**
   * Each call reads delegateProvider and returns the MainPresenter2 as ActivityPresenter. In
   * DaggerMainComponent that provider is controllerProvider.
   */
  @Override
  public ActivityPresenter a() {
    return b.a.d_2.a(
        ActivityModule.providePresenter(delegateProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
