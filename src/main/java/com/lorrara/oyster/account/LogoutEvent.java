/*
 * Event announcing a logout; isForceLogout reports the flag fixed at construction.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.base.BaseEvent;

public final class LogoutEvent extends BaseEvent {
    private boolean forceLogout;

    public LogoutEvent(boolean z) {
        this.forceLogout = z;
    }

    public final boolean isForceLogout() {
        return this.forceLogout;
    }
}
