/*
 * Holds no members; ReimbursementApiFactory keeps an instance of it.
 */
package com.lorrara.oyster.reimbursement;

public final class ReimbursementModule {
}
