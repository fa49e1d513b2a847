/*
 * Declares the single entry point that fills an ApproverListFragment's injected fields.
 */
package com.lorrara.oyster.treat.approver;

interface ApproverListComponent {

    void inject(ApproverListFragment fragment);
}
