/*
 * Sets PositionFragment.presenter from the given provider each time injectMembers runs. With the
 * component's cached provider, every fragment injected by one component gets the same presenter.
 */
package com.lorrara.oyster.position;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PositionFragmentMembersInjector
  implements MembersInjector
{
  private final Provider<PositionPresenter> presenterProvider;
  
  private PositionFragmentMembersInjector(Provider<PositionPresenter> paramProvider)
  {
    assert paramProvider != null;
    presenterProvider = paramProvider;
  }
  
  public static MembersInjector<PositionFragment> create(Provider<PositionPresenter> paramProvider)
  {
    return new PositionFragmentMembersInjector(paramProvider);
  }
  
  @Override
  public final void injectMembers(Object paramObject)
  {
    PositionFragment paramPositionFragment = (PositionFragment)paramObject;
    // A null target fails with NullPointerException before the provider is touched.
    if (paramPositionFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramPositionFragment.presenter = presenterProvider.get();
  }
}
