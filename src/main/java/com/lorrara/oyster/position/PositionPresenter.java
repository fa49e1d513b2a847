package com.lorrara.oyster.position;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.position.location.Position;

@c.b_2
public abstract class PositionPresenter
  extends BasePresenter<PositionView>
{
  public abstract void setLoading(boolean paramBoolean);
  
  public abstract void loadData();
  
  public abstract void search(CharSequence paramCharSequence);
  
  public abstract void selectPosition(Position paramPosition);
  
  /**
   * The view is cast to ActivityView, so it must also implement that type, or construction throws
   * ClassCastException.
   */
  public PositionPresenter(PositionView paramPositionView)
  {
    super((ActivityView)paramPositionView);
  }
}
