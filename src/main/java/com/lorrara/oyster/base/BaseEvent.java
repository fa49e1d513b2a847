/*
 * Serializable root type for events posted on the EventBus and received by BaseFragment.onEvent.
 */
package com.lorrara.oyster.base;

import java.io.Serializable;

public class BaseEvent implements Serializable {
    private static final long serialVersionUID = -3249295979640107533L;
}
