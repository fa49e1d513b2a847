/*
 * Turns the MainPresenterImpl from presenterProvider into the MainPresenter that
 * MainActivityMembersInjector assigns to presenter. In DaggerMainComponent presenterProvider is
 * MainPresenter_Factory, which builds a new instance on each get, so the DoubleCheck wrapper there
 * is what keeps one presenter per component.
 */
package com.lorrara.oyster.main;

public final class MainModule_ProvidePresenterFactory implements dagger.internal.Factory<MainPresenter> {
  private final MainModule module;
  private final javax.inject.Provider<MainPresenterImpl> presenterProvider;
  
  private MainModule_ProvidePresenterFactory(
      MainModule module, javax.inject.Provider<MainPresenterImpl> presenterProvider) {  assert module != null;
    this.module = module;  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.internal.Factory<MainPresenter> create(MainModule module, javax.inject.Provider<MainPresenterImpl> presenterProvider) {
    return new MainModule_ProvidePresenterFactory(module, presenterProvider);
  }

  @Override
  public MainPresenter get() {
    return dagger.internal.Preconditions.checkNotNull(
        MainModule.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
