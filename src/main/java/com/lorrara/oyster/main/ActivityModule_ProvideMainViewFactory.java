/*
 * Supplies the module's view as a MainActivityView; DaggerMainComponent caches it with DoubleCheck
 * and passes it to MainPresenterFactory for the ProfilePresenter.
 */
package com.lorrara.oyster.main;

public final class ActivityModule_ProvideMainViewFactory implements dagger.internal.Factory<MainActivityView> {
  private final ActivityModule module;
  
  private ActivityModule_ProvideMainViewFactory(ActivityModule module) {  assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<MainActivityView> create(ActivityModule module) {
    return new ActivityModule_ProvideMainViewFactory(module);
  }

  @Override
  public MainActivityView get() {
    // A null mvpView fails on the first get, with the message below, instead of being injected.
    return dagger.internal.Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
