/*
 * Adds no members to ActivityView; UnionPayBindCardFragment implements it.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.base.ActivityView;

public interface ThirdPayView extends ActivityView {
}
