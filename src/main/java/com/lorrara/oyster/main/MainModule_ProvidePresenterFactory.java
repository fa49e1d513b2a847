package com.lorrara.oyster.main;

public final class MainModule_ProvidePresenterFactory implements b.a.b_2<MainPresenter> {
  private final MainModule module;
  private final javax.a.a_2<MainPresenterImpl> presenterProvider;
  
  private MainModule_ProvidePresenterFactory(
      MainModule module, javax.a.a_2<MainPresenterImpl> presenterProvider) {  assert module != null;
    this.module = module;  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a.b_2<MainPresenter> create(MainModule module, javax.a.a_2<MainPresenterImpl> presenterProvider) {
    return new MainModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Each call asks presenterProvider for a presenter. MainPresenter_Factory constructs a new
   * MainPresenterImpl per call, and it is returned as MainPresenter.
   */
  @Override
  public MainPresenter a() {
    return b.a.d_2.a(
        MainModule.providePresenter(presenterProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
