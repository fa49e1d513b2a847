/*
 * Event class extending BaseEvent, built from a TakeoutOrder.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.BaseEvent;

public final class OrderDetailFragment extends BaseEvent {
    public OrderDetailFragment(TakeoutOrder takeoutOrder) {
    }
}
