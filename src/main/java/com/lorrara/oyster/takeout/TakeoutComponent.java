/*
 * Empty final subclass of BaseEvent that declares nothing of its own.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.BaseEvent;

public final class TakeoutComponent extends BaseEvent {
}
