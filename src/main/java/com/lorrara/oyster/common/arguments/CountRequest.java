/*
 * Event carrying one int count, fixed at construction and read back through getCount; there is no
 * setter.
 */
package com.lorrara.oyster.common.arguments;

import com.lorrara.oyster.base.BaseEvent;

public final class CountRequest extends BaseEvent {
    private int count;

    public CountRequest(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
