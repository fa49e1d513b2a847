package com.lorrara.oyster.main;

public final class MainModule_ProvideMvpViewFactory implements b.a.b_2<MainMvpView> {
  private final MainModule module;
  
  private MainModule_ProvideMvpViewFactory(MainModule module) {  assert module != null;
    this.module = module;
  }

  public static b.a.b_2<MainMvpView> create(MainModule module) {
    return new MainModule_ProvideMvpViewFactory(module);
  }

  /**
   * Returns the view passed to MainModule's constructor, the same instance on every call.
   */
  @Override
  public MainMvpView a() {
    return b.a.d_2.a(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
