/*
 * Single-method component interface that injects a ConfirmActualAttendeeActivity's members.
 */
package com.lorrara.oyster.takeout.eleme;

public interface ConfirmActualAttendeeInjector {
    void injectActivity(ConfirmActualAttendeeActivity activity);
}
