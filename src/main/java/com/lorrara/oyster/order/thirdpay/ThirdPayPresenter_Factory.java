/*
 * Builds a new ThirdPayPresenter on each get: it constructs the presenter with the view from the
 * view provider, then fills its repositories through the members injector before returning it.
 */
package com.lorrara.oyster.order.thirdpay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ThirdPayPresenter_Factory implements Factory<ThirdPayPresenter> {
  private final MembersInjector<ThirdPayPresenter> presenterInjector;

  private final Provider<ThirdPayView2> viewProvider;

  private ThirdPayPresenter_Factory(
      MembersInjector<ThirdPayPresenter> presenterInjector, Provider<ThirdPayView2> viewProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<ThirdPayPresenter> create(
      MembersInjector<ThirdPayPresenter> presenterInjector, Provider<ThirdPayView2> viewProvider) {
    return new ThirdPayPresenter_Factory(presenterInjector, viewProvider);
  }

  @Override
  public ThirdPayPresenter get() {
    // The view provider is asked on each get, and with DoubleCheck around it every presenter built
    // this way shares one view.
    return MembersInjectors.injectMembers(
        presenterInjector, new ThirdPayPresenter(viewProvider.get()));
  }
}
