/*
 * Turns the AppPresenterImpl from serviceProvider into the AppPresenter that
 * MainActivityMembersInjector stores in appPresenter. provideRepository is static and returns its
 * argument unchanged, so each get yields whatever serviceProvider yields; in DaggerMainComponent
 * that is one DoubleCheck-cached instance.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;

public final class ActivityModule_ProvideRepositoryFactory implements dagger.internal.Factory<AppPresenter> {
  private final ActivityModule module;
  private final javax.inject.Provider<AppPresenterImpl> serviceProvider;
  
  private ActivityModule_ProvideRepositoryFactory(
      ActivityModule module, javax.inject.Provider<AppPresenterImpl> serviceProvider) {  assert module != null;
    this.module = module;  assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static dagger.internal.Factory<AppPresenter> create(
      ActivityModule module, javax.inject.Provider<AppPresenterImpl> serviceProvider) {
    return new ActivityModule_ProvideRepositoryFactory(module, serviceProvider);
  }

  @Override
  public AppPresenter get() {
    // The null check guards the provider's result, not the module.
    return dagger.internal.Preconditions.checkNotNull(
        ActivityModule.provideRepository(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
