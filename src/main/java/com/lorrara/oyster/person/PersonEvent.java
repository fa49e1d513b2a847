/*
 * Marker event with no payload, built on the shared event base type.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.base.BaseEvent;

public final class PersonEvent extends BaseEvent {
}
