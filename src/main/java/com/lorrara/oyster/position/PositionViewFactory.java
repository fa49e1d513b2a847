/*
 * Returns the view stored in PositionModule each time get is called. If the module was built with
 * a null view, get throws NullPointerException instead of returning null.
 */
package com.lorrara.oyster.position;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PositionViewFactory
  implements Factory
{
  private final PositionModule module;
  
  private PositionViewFactory(PositionModule paramPositionModule)
  {
    assert paramPositionModule != null;
    module = paramPositionModule;
  }
  
  public static Factory<PositionView> create(PositionModule paramPositionModule)
  {
    return new PositionViewFactory(paramPositionModule);
  }
  
  @Override
  public final Object get()
  {
    return (PositionView)Preconditions.checkNotNull(module.view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
