/*
 * Two roles, Sponsor and Approver, with no fields or behavior.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;

@Metadata
public enum Role {
    Sponsor,
    Approver
}
