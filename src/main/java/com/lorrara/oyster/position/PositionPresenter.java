package com.lorrara.oyster.position;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.position.location.Position;

@kotlin.Metadata
public abstract class PositionPresenter
  extends BasePresenter<PositionView>
{
  public abstract void setLoading(boolean paramBoolean);
  
  public abstract void loadData();
  
  public abstract void search(CharSequence paramCharSequence);
  
  public abstract void selectPosition(Position paramPosition);
  
  /**
   * The view is attached at once; PositionView is an ErrorView, so it is also an ActivityView.
   */
  public PositionPresenter(PositionView paramPositionView)
  {
    super(paramPositionView);
  }
}
