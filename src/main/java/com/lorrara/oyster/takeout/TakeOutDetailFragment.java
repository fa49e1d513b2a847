/*
 * Event class extending BaseEvent with no members of its own.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.BaseEvent;

public final class TakeOutDetailFragment extends BaseEvent {
}
