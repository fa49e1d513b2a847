/*
 * Maps a position state to the Position to show: the position fixed at construction when it is
 * non-null, otherwise the state's selected position; loadPositionAndMerchants applies it after
 * show.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionState;
import rx.functions.Func1;

final class DefaultPositionSelector<T, R> implements Func1<T, R> {
  final Position position;

  @Override
  public final R call(T state) {
    final PositionState positionState = (PositionState) state;
    return (R) (position != null ? position : positionState.getSelectedPosition());
  }

  DefaultPositionSelector(final Position position) {
    this.position = position;
  }

}
