/*
 * Supplies PositionPresenter by taking a PositionPresenterImpl from the given provider and passing
 * it through PositionModule.providePresenter.
 */
package com.lorrara.oyster.position;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PositionPresenterFactory
  implements Factory
{
  private final PositionModule module;
  private final Provider<PositionPresenterImpl> presenterProvider;
  
  private PositionPresenterFactory(PositionModule paramPositionModule, Provider<PositionPresenterImpl> paramProvider)
  {
    assert paramPositionModule != null;
    module = paramPositionModule;
    assert paramProvider != null;
    presenterProvider = paramProvider;
  }
  
  public static Factory<PositionPresenter> create(PositionModule paramPositionModule, Provider<PositionPresenterImpl> paramProvider)
  {
    return new PositionPresenterFactory(paramPositionModule, paramProvider);
  }
  
  @Override
  public final Object get()
  {
    // Each get asks the provider again. The component wraps this factory in a cached provider, so
    // it runs once per component. A null result throws NullPointerException.
    return (PositionPresenter)Preconditions.checkNotNull(PositionModule.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
