/*
 * Combines a merchant page and a district list with the position fixed at construction into a
 * Triple in that order, which loadPositionAndMerchants unpacks.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.position.location.Position;
import kotlin.Triple;
import rx.functions.Func2;

final class MerchantsRegionZipper<T1, T2, R> implements Func2<T1, T2, R> {
  final Position position;

  @Override
  public final R call(T1 merchants, T2 regions) {
    return (R) new Triple(merchants, regions, position);
  }

  MerchantsRegionZipper(final Position position) {
    this.position = position;
  }

}
