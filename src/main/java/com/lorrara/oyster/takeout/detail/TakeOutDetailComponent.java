/*
 * Declares the single injection entry point for TakeOutDetailActivity, implemented by
 * TakeOutDetailComponentImpl.
 */
package com.lorrara.oyster.takeout.detail;

public abstract interface TakeOutDetailComponent {
    void inject(TakeOutDetailActivity activity);
}
