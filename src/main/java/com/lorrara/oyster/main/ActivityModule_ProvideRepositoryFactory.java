package com.lorrara.oyster.main;

import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;

public final class ActivityModule_ProvideRepositoryFactory implements b.a.b_2<AppPresenter> {
  private final ActivityModule module;
  private final javax.a.a_2<AppPresenterImpl> serviceProvider;
  
  private ActivityModule_ProvideRepositoryFactory(
      ActivityModule module, javax.a.a_2<AppPresenterImpl> serviceProvider) {  assert module != null;
    this.module = module;  assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static b.a.b_2<AppPresenter> create(
      ActivityModule module, javax.a.a_2<AppPresenterImpl> serviceProvider) {
    return new ActivityModule_ProvideRepositoryFactory(module, serviceProvider);
  }

  /**
   * Each call reads serviceProvider and returns the AppPresenterImpl as AppPresenter. Whether it
   * is the same instance each time depends on how DaggerMainComponent wraps that provider.
   */
  @Override
  public AppPresenter a() {
    return b.a.d_2.a(
        ActivityModule.provideRepository(serviceProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
