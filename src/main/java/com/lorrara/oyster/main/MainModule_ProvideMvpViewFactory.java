/*
 * Supplies the module's MainMvpView; DaggerMainComponent caches it with DoubleCheck and passes it
 * to MainPresenter_Factory as the presenter's constructor argument.
 */
package com.lorrara.oyster.main;

public final class MainModule_ProvideMvpViewFactory implements dagger.internal.Factory<MainMvpView> {
  private final MainModule module;
  
  private MainModule_ProvideMvpViewFactory(MainModule module) {  assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<MainMvpView> create(MainModule module) {
    return new MainModule_ProvideMvpViewFactory(module);
  }

  @Override
  public MainMvpView get() {
    // A null here throws NullPointerException, though MainModule's constructor already rejects
    // null.
    return dagger.internal.Preconditions.checkNotNull(
        module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
  }

}
