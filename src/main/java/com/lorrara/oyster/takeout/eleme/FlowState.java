/*
 * Steps of the ordering flow, used both as presenter identities and as tokens.
 */
package com.lorrara.oyster.takeout.eleme;

public enum FlowState {
    NotInit,
    Web,
    ConfirmAttendee,
    Pay,
    Detail;
}
