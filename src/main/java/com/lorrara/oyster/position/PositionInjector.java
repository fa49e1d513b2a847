/*
 * The single hook through which a PositionFragment receives its presenter.
 */
package com.lorrara.oyster.position;

@kotlin.Metadata
public abstract interface PositionInjector
{
  public abstract void inject(PositionFragment paramPositionFragment);
}
