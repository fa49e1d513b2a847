/*
 * Declares the single call that fills a ReimbursementActivity's injected fields.
 */
package com.lorrara.oyster.reimbursement;

interface ReimbursementActivityInjector {
    void injectMembers(ReimbursementActivity activity);
}
