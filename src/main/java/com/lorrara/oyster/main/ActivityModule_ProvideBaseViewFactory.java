/*
 * Supplies the module's MainActivityView as a ProfileView, which MainActivityView extends;
 * DaggerMainComponent feeds it to AppPresenterImpl_Factory.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.app.ProfileView;

public final class ActivityModule_ProvideBaseViewFactory implements dagger.internal.Factory<ProfileView> {
  private final ActivityModule module;
  
  private ActivityModule_ProvideBaseViewFactory(ActivityModule module) {  assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<ProfileView> create(ActivityModule module) {
    return new ActivityModule_ProvideBaseViewFactory(module);
  }

  @Override
  public ProfileView get() {
    // The field is read on every call, so a null mvpView fails here with NullPointerException
    // rather than when the module is built.
    return dagger.internal.Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
