/*
 * Holds the view given at construction for PositionViewFactory, and supplies PositionPresenterImpl
 * as PositionPresenter.
 */
package com.lorrara.oyster.position;

@kotlin.Metadata
public final class PositionModule
{
  final PositionView view;
  
  public PositionModule(PositionView paramPositionView)
  {
    view = paramPositionView;
  }
  
  public static PositionPresenter providePresenter(PositionPresenterImpl presenter)
  {
    return (PositionPresenter)presenter;
  }
}
