package com.lorrara.oyster.main;

import com.lorrara.oyster.app.ProfileView;

public final class ActivityModule_ProvideBaseViewFactory implements b.a.b_2<ProfileView> {
  private final ActivityModule module;
  
  private ActivityModule_ProvideBaseViewFactory(ActivityModule module) {  assert module != null;
    this.module = module;
  }

  public static b.a.b_2<ProfileView> create(ActivityModule module) {
    return new ActivityModule_ProvideBaseViewFactory(module);
  }

  /**
   * Returns the module's MainActivityView typed as ProfileView.
   * ActivityModule_ProvideMainViewFactory returns that same object.
   */
  @Override
  public ProfileView a() {
    return b.a.d_2.a(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
