package com.lorrara.oyster.main;

public final class ActivityModule_ProvideMainViewFactory implements b.a.b_2<MainActivityView> {
  private final ActivityModule module;
  
  private ActivityModule_ProvideMainViewFactory(ActivityModule module) {  assert module != null;
    this.module = module;
  }

  public static b.a.b_2<MainActivityView> create(ActivityModule module) {
    return new ActivityModule_ProvideMainViewFactory(module);
  }

  /**
   * Returns the module's mvpView. ActivityModule's constructor stores it without checking for
   * null.
   */
  @Override
  public MainActivityView a() {
    return b.a.d_2.a(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
