/*
 * Base for request arguments: an event subtype that adds only its own serialVersionUID.
 */
package com.lorrara.oyster.common.arguments;

import com.lorrara.oyster.base.BaseEvent;

public class BaseRequest extends BaseEvent {
    private static final long serialVersionUID = -365262987800977508L;
}
