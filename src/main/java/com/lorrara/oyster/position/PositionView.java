/*
 * The display side of the position screen as the presenter sees it. It receives a list of search
 * locations, a selected position, a position state and an overview position, in addition to what
 * ErrorView declares.
 */
package com.lorrara.oyster.position;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionState;
import com.lorrara.oyster.position.location.SearchLocation;

import java.util.List;

@kotlin.Metadata
public abstract interface PositionView
  extends ErrorView
{
  public abstract void showPositions(List<SearchLocation> paramList);
  
  public abstract void updateSelectedPosition(Position paramPosition);
  
  public abstract void showPositionDetail(PositionState paramPositionState);
  
  public abstract void showOverview(Position paramPosition);
}
